/*
 * Supplies a Retrofit instance to the dependency graph. It resolves the Application from its
 * provider and passes it to the static AppModule.providesRetrofitInstance. The static create
 * builds the factory, and the static method serves callers already holding an Application.
 */
package com.elsavik.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesRetrofitInstanceFactory implements Factory<Retrofit> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvidesRetrofitInstanceFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Retrofit get() {
    // Each call resolves the Application and calls the module again; no built Retrofit is held
    // here.
    return providesRetrofitInstance(applicationProvider.get());
  }

  public static AppModule_ProvidesRetrofitInstanceFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvidesRetrofitInstanceFactory(applicationProvider);
  }

  public static Retrofit providesRetrofitInstance(Application application) {
    // checkNotNullFromProvides throws if the module returns null, so no null Retrofit reaches
    // dependents.
    return Preconditions.checkNotNullFromProvides(AppModule.providesRetrofitInstance(application));
  }
}
