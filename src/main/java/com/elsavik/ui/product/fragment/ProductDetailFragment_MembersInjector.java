/*
 * Sets the injectable fields of a ProductDetailFragment from two Dagger providers. injectMembers
 * sets the android injector of the dagger.android.support.DaggerFragment base. It then stores the
 * ViewModelProvidersFactory in the fragment's field named viewModelProviders.
 */
package com.elsavik.ui.product.fragment;

import com.elsavik.viewmodel.ViewModelProvidersFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProductDetailFragment_MembersInjector implements MembersInjector<ProductDetailFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * The name follows the fragment field viewModelProviders, though the value is a
   * ViewModelProvidersFactory.
   */
  private final Provider<ViewModelProvidersFactory> viewModelProvidersProvider;

  public ProductDetailFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersProvider = viewModelProvidersProvider;
  }

  public static MembersInjector<ProductDetailFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersProvider) {
    return new ProductDetailFragment_MembersInjector(androidInjectorProvider, viewModelProvidersProvider);
  }

  @Override
  public void injectMembers(ProductDetailFragment instance) {
    // The base class's injector is set first. Both providers are asked again on each injection.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelProviders(instance, viewModelProvidersProvider.get());
  }

  /**
   * Writes the factory directly into viewModelProviders, null included. Renaming that fragment
   * field requires changing this line.
   */
  public static void injectViewModelProviders(ProductDetailFragment instance,
      ViewModelProvidersFactory viewModelProviders) {
    instance.viewModelProviders = viewModelProviders;
  }
}
