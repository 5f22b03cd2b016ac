/*
 * Builds the ProductApi binding from a Retrofit instance. get pulls Retrofit from the injected
 * provider on each call and hands it to ProductModule.providesProductApi. A null result is
 * rejected before it reaches an injection site.
 */
package com.elsavik.di.product;

import com.elsavik.network.product.ProductApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductModule_ProvidesProductApiFactory implements Factory<ProductApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ProductModule_ProvidesProductApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductApi get() {
    // No ProductApi is cached here, so each call builds through the module again unless an outer
    // scope wraps this factory.
    return providesProductApi(retrofitProvider.get());
  }

  public static ProductModule_ProvidesProductApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ProductModule_ProvidesProductApiFactory(retrofitProvider);
  }

  public static ProductApi providesProductApi(Retrofit retrofit) {
    // A module method returning null fails fast at this point.
    return Preconditions.checkNotNullFromProvides(ProductModule.providesProductApi(retrofit));
  }
}
