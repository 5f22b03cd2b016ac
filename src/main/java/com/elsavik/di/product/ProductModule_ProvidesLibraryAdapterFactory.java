/*
 * Supplies the LibraryAdapter binding by calling ProductModule.providesLibraryAdapter, which needs
 * no dependencies. Both get and the static helper go through that one call, and create always
 * returns the same shared factory instance.
 */
package com.elsavik.di.product;

import com.elsavik.ui.library.adapter.LibraryAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductModule_ProvidesLibraryAdapterFactory implements Factory<LibraryAdapter> {
  @Override
  public LibraryAdapter get() {
    // Each call invokes the module method again, because this factory keeps no adapter of its own.
    return providesLibraryAdapter();
  }

  public static ProductModule_ProvidesLibraryAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LibraryAdapter providesLibraryAdapter() {
    // Throws if the module method returns null, so injection sites never receive a null adapter.
    return Preconditions.checkNotNullFromProvides(ProductModule.providesLibraryAdapter());
  }

  private static final class InstanceHolder {
    private static final ProductModule_ProvidesLibraryAdapterFactory INSTANCE = new ProductModule_ProvidesLibraryAdapterFactory();
  }
}
