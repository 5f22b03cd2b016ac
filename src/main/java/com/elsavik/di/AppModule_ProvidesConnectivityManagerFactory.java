/*
 * Supplies a ConnectivityManager to the dependency graph. It resolves the Application from its
 * provider and passes it to the static AppModule.providesConnectivityManager. The static create
 * builds the factory, and the static method serves callers that already hold an Application.
 */
package com.elsavik.di;

import android.app.Application;
import android.net.ConnectivityManager;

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
public final class AppModule_ProvidesConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvidesConnectivityManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityManager get() {
    // Each call resolves the Application again and repeats the module call; the factory keeps no
    // result.
    return providesConnectivityManager(applicationProvider.get());
  }

  public static AppModule_ProvidesConnectivityManagerFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvidesConnectivityManagerFactory(applicationProvider);
  }

  public static ConnectivityManager providesConnectivityManager(Application application) {
    // Throws a NullPointerException if the module returns null, so callers never get a null
    // manager from here.
    return Preconditions.checkNotNullFromProvides(AppModule.providesConnectivityManager(application));
  }
}
