/*
 * Builds a BookRepo from three dependencies, the main database, ProductApi and SharedPreferences,
 * by calling provideGoalRepo on ProductRepositoryModule.Companion. The constructor only stores the
 * providers. get resolves them in parameter order, passes them to the static helper and
 * null-checks the result. create is the entry point for wiring code, and it returns a new factory
 * on every call.
 */
package com.elsavik.di.product;

import android.content.SharedPreferences;

import com.elsavik.database.MainDataBase;
import com.elsavik.network.product.ProductApi;
import com.elsavik.repo.products.book.BookRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductRepositoryModule_Companion_ProvideGoalRepoFactory implements Factory<BookRepo> {
  /**
   * Providers are kept instead of values so each dependency is resolved only when a BookRepo is
   * requested.
   */
  private final Provider<MainDataBase> mainDataBaseProvider;

  private final Provider<ProductApi> productApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProductRepositoryModule_Companion_ProvideGoalRepoFactory(
      Provider<MainDataBase> mainDataBaseProvider, Provider<ProductApi> productApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.mainDataBaseProvider = mainDataBaseProvider;
    this.productApiProvider = productApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BookRepo get() {
    // The order is database, then API, then preferences. Nothing is cached, so whether callers
    // share one BookRepo depends on any scope applied around this factory.
    return provideGoalRepo(mainDataBaseProvider.get(), productApiProvider.get(), sharedPreferencesProvider.get());
  }

  public static ProductRepositoryModule_Companion_ProvideGoalRepoFactory create(
      Provider<MainDataBase> mainDataBaseProvider, Provider<ProductApi> productApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Each call makes a new factory, unlike the stateless adapter factories that reuse one
    // instance.
    return new ProductRepositoryModule_Companion_ProvideGoalRepoFactory(mainDataBaseProvider, productApiProvider, sharedPreferencesProvider);
  }

  public static BookRepo provideGoalRepo(MainDataBase mainDataBase, ProductApi productApi,
      SharedPreferences sharedPreferences) {
    // A null from the Companion method raises an exception, so a BookRepo is never injected as
    // null.
    return Preconditions.checkNotNullFromProvides(ProductRepositoryModule.Companion.provideGoalRepo(mainDataBase, productApi, sharedPreferences));
  }
}
