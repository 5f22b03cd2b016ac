/*
 * Builds LibraryRepo in two stages: the MainDataBase and LibraryApi go to the constructor, then
 * LibraryRepo_MembersInjector writes SharedPreferences into a field of the new object. The
 * constructor and create only store the providers, and each get asks all three of them again.
 */
package com.elsavik.repo.library;

import android.content.SharedPreferences;

import com.elsavik.database.MainDataBase;
import com.elsavik.network.product.LibraryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryRepo_Factory implements Factory<LibraryRepo> {
  private final Provider<MainDataBase> mainDataBaseProvider;

  private final Provider<LibraryApi> libraryApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LibraryRepo_Factory(Provider<MainDataBase> mainDataBaseProvider,
      Provider<LibraryApi> libraryApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.mainDataBaseProvider = mainDataBaseProvider;
    this.libraryApiProvider = libraryApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LibraryRepo get() {
    // The LibraryRepo constructor runs before sharedPreferences is assigned on the next line, so
    // code in that constructor cannot use the preferences.
    LibraryRepo instance = newInstance(mainDataBaseProvider.get(), libraryApiProvider.get());
    LibraryRepo_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  public static LibraryRepo_Factory create(Provider<MainDataBase> mainDataBaseProvider,
      Provider<LibraryApi> libraryApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LibraryRepo_Factory(mainDataBaseProvider, libraryApiProvider, sharedPreferencesProvider);
  }

  public static LibraryRepo newInstance(MainDataBase mainDataBase, LibraryApi libraryApi) {
    // An object from newInstance has no sharedPreferences yet; a caller using it directly must
    // then call LibraryRepo_MembersInjector.injectSharedPreferences.
    return new LibraryRepo(mainDataBase, libraryApi);
  }
}
