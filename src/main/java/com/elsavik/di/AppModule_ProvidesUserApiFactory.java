/*
 * Supplies the MainApi to the dependency graph. It resolves a Retrofit from the held provider and
 * passes it to the static AppModule.providesUserApi. The static create builds the factory, and
 * providesUserApi serves callers already holding a Retrofit.
 */
package com.elsavik.di;

import com.elsavik.network.main.MainApi;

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
public final class AppModule_ProvidesUserApiFactory implements Factory<MainApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesUserApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MainApi get() {
    // The Retrofit is resolved on every call, and no API object is stored here.
    return providesUserApi(retrofitProvider.get());
  }

  public static AppModule_ProvidesUserApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesUserApiFactory(retrofitProvider);
  }

  public static MainApi providesUserApi(Retrofit retrofit) {
    // Throws a NullPointerException if the module yields null, so no null API reaches consumers.
    return Preconditions.checkNotNullFromProvides(AppModule.providesUserApi(retrofit));
  }
}
