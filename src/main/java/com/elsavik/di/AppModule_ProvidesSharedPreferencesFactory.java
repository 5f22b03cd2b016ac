/*
 * Supplies SharedPreferences to the dependency graph. It resolves the Application from its
 * provider and passes it to the static AppModule.providesSharedPreferences. The static create
 * builds the factory, and the static method serves callers that already hold an Application.
 */
package com.elsavik.di;

import android.app.Application;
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
public final class AppModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvidesSharedPreferencesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // Resolves the Application on each call and keeps no preferences object, so any sharing
    // depends on the graph's scoping.
    return providesSharedPreferences(applicationProvider.get());
  }

  public static AppModule_ProvidesSharedPreferencesFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvidesSharedPreferencesFactory(applicationProvider);
  }

  public static SharedPreferences providesSharedPreferences(Application application) {
    // Throws a NullPointerException when the module returns null, which stops a null preferences
    // object from going further.
    return Preconditions.checkNotNullFromProvides(AppModule.providesSharedPreferences(application));
  }
}
