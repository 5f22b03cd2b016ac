/*
 * Writes SharedPreferences into the sharedPreferences field of an existing LibraryRepo, either
 * from the stored provider through injectMembers or from a caller's value through the static
 * injectSharedPreferences, which LibraryRepo_Factory uses after construction.
 */
package com.elsavik.repo.library;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryRepo_MembersInjector implements MembersInjector<LibraryRepo> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LibraryRepo_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<LibraryRepo> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LibraryRepo_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(LibraryRepo instance) {
    // The provider is asked at injection time, not when this injector was built.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(LibraryRepo instance,
      SharedPreferences sharedPreferences) {
    // Direct field write: the field must be visible to this package, and it replaces any value
    // already there.
    instance.sharedPreferences = sharedPreferences;
  }
}
