/*
 * Builds BookRepo through its constructor alone: get fetches MainDataBase, ProductApi and
 * SharedPreferences from the stored providers and passes all three to newInstance. Unlike the
 * other repos that use preferences, nothing is set after construction, so no members injector is
 * involved. The constructor and create only store the providers.
 */
package com.elsavik.repo.products.book;

import android.content.SharedPreferences;

import com.elsavik.database.MainDataBase;
import com.elsavik.network.product.ProductApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookRepo_Factory implements Factory<BookRepo> {
  private final Provider<MainDataBase> mainDataBaseProvider;

  private final Provider<ProductApi> productApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BookRepo_Factory(Provider<MainDataBase> mainDataBaseProvider,
      Provider<ProductApi> productApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.mainDataBaseProvider = mainDataBaseProvider;
    this.productApiProvider = productApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BookRepo get() {
    // The three providers are asked in argument order on each call, so a failure in a later one
    // discards the values already fetched.
    return newInstance(mainDataBaseProvider.get(), productApiProvider.get(), sharedPreferencesProvider.get());
  }

  public static BookRepo_Factory create(Provider<MainDataBase> mainDataBaseProvider,
      Provider<ProductApi> productApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BookRepo_Factory(mainDataBaseProvider, productApiProvider, sharedPreferencesProvider);
  }

  public static BookRepo newInstance(MainDataBase mainDataBase, ProductApi productApi,
      SharedPreferences sharedPreferences) {
    // Because preferences arrive as a constructor argument, BookRepo can use them inside its own
    // constructor.
    return new BookRepo(mainDataBase, productApi, sharedPreferences);
  }
}
