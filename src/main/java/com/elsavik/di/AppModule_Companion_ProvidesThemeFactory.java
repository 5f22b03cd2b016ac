/*
 * Supplies a String to the dependency graph. It resolves SharedPreferences from the held provider,
 * then passes them to AppModule.Companion.providesTheme, which derives the value. The static
 * create builds the factory, and the static providesTheme serves callers that already hold the
 * preferences.
 */
package com.elsavik.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_Companion_ProvidesThemeFactory implements Factory<String> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_Companion_ProvidesThemeFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public String get() {
    // Each call reads the preferences through the module again; no string is cached here.
    return providesTheme(sharedPreferencesProvider.get());
  }

  public static AppModule_Companion_ProvidesThemeFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_Companion_ProvidesThemeFactory(sharedPreferencesProvider);
  }

  public static String providesTheme(SharedPreferences sharedPreferences) {
    // A null result from the module throws a NullPointerException, so consumers always get a
    // non-null string.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.providesTheme(sharedPreferences));
  }
}
