/*
 * Supplies the SearchResultAdapter binding by calling ProductModule.searchResultAdapter, which
 * takes no dependencies. create always returns one shared instance of this factory, because the
 * factory holds no state.
 */
package com.elsavik.di.product;

import com.elsavik.ui.search.adapter.SearchResultAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductModule_SearchResultAdapterFactory implements Factory<SearchResultAdapter> {
  @Override
  public SearchResultAdapter get() {
    return searchResultAdapter();
  }

  public static ProductModule_SearchResultAdapterFactory create() {
    // The holder class builds the instance lazily the first time create is called.
    return InstanceHolder.INSTANCE;
  }

  public static SearchResultAdapter searchResultAdapter() {
    // A null return from the module is turned into an exception.
    return Preconditions.checkNotNullFromProvides(ProductModule.searchResultAdapter());
  }

  private static final class InstanceHolder {
    private static final ProductModule_SearchResultAdapterFactory INSTANCE = new ProductModule_SearchResultAdapterFactory();
  }
}
