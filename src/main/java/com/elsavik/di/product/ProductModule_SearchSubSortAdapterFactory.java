/*
 * Supplies the SubSortAdapter binding through ProductModule.searchSubSortAdapter, which takes no
 * dependencies. create always returns one shared stateless factory.
 */
package com.elsavik.di.product;

import com.elsavik.ui.product.adapter.SubSortAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductModule_SearchSubSortAdapterFactory implements Factory<SubSortAdapter> {
  @Override
  public SubSortAdapter get() {
    // A new adapter comes from the module on every call, because the factory does not keep one.
    return searchSubSortAdapter();
  }

  public static ProductModule_SearchSubSortAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubSortAdapter searchSubSortAdapter() {
    // A null result from the module is rejected with an exception.
    return Preconditions.checkNotNullFromProvides(ProductModule.searchSubSortAdapter());
  }

  private static final class InstanceHolder {
    private static final ProductModule_SearchSubSortAdapterFactory INSTANCE = new ProductModule_SearchSubSortAdapterFactory();
  }
}
