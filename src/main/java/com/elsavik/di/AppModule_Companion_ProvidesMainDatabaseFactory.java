/*
 * Supplies the MainDataBase instance to the dependency graph. get resolves the Application from
 * its provider and passes it to AppModule.Companion.providesMainDatabase. The static create builds
 * the factory, and the static method serves callers that already hold an Application.
 */
package com.elsavik.di;

import android.app.Application;

import com.elsavik.database.MainDataBase;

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
public final class AppModule_Companion_ProvidesMainDatabaseFactory implements Factory<MainDataBase> {
  private final Provider<Application> applicationProvider;

  public AppModule_Companion_ProvidesMainDatabaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainDataBase get() {
    // Nothing is cached here, so each call reaches the module method again unless the graph wraps
    // this factory in a scope.
    return providesMainDatabase(applicationProvider.get());
  }

  public static AppModule_Companion_ProvidesMainDatabaseFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_Companion_ProvidesMainDatabaseFactory(applicationProvider);
  }

  public static MainDataBase providesMainDatabase(Application application) {
    // A null return from the module becomes a NullPointerException instead of flowing into
    // consumers.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.providesMainDatabase(application));
  }
}
