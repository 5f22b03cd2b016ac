/*
 * Supplies the SubFilterAdapter binding through ProductModule.searchSubFilterAdapter, which needs
 * no dependencies. create always returns one shared factory, because the factory holds no state.
 */
package com.elsavik.di.product;

import com.elsavik.ui.product.adapter.SubFilterAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductModule_SearchSubFilterAdapterFactory implements Factory<SubFilterAdapter> {
  @Override
  public SubFilterAdapter get() {
    // Each get builds a fresh adapter through the module, because nothing is cached here.
    return searchSubFilterAdapter();
  }

  public static ProductModule_SearchSubFilterAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubFilterAdapter searchSubFilterAdapter() {
    // A null return from the module method fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(ProductModule.searchSubFilterAdapter());
  }

  private static final class InstanceHolder {
    private static final ProductModule_SearchSubFilterAdapterFactory INSTANCE = new ProductModule_SearchSubFilterAdapterFactory();
  }
}
