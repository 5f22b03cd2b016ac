/*
 * Builds the LibraryApi binding from a Retrofit instance. get asks the injected provider for
 * Retrofit when it is called, not when the factory is built, and passes it to
 * ProductModule.providesLibraryApi. A null result is rejected.
 */
package com.elsavik.di.product;

import com.elsavik.network.product.LibraryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductModule_ProvidesLibraryApiFactory implements Factory<LibraryApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ProductModule_ProvidesLibraryApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LibraryApi get() {
    // Retrofit is resolved on every call, so whether callers share a Retrofit depends on how its
    // own provider is scoped.
    return providesLibraryApi(retrofitProvider.get());
  }

  public static ProductModule_ProvidesLibraryApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ProductModule_ProvidesLibraryApiFactory(retrofitProvider);
  }

  public static LibraryApi providesLibraryApi(Retrofit retrofit) {
    // A null return from the module method becomes an exception here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(ProductModule.providesLibraryApi(retrofit));
  }
}
