/*
 * Sets three injectable fields of an EpubOutlineFragment from Dagger providers. injectMembers
 * fills the android injector of its dagger.android.support.DaggerFragment base first. It then sets
 * a ViewModelProvidersFactory and a ProductViewModel taken straight from the graph. The fragment
 * therefore holds both a factory and a ready view model instance.
 */
package com.elsavik.ui.product.fragment;

import com.elsavik.viewmodel.ViewModelProvidersFactory;
import com.elsavik.viewmodel.product.ProductViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class EpubOutlineFragment_MembersInjector implements MembersInjector<EpubOutlineFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider;

  /**
   * Resolved directly from the graph, separate from the factory above. Whether this instance
   * matches one made by the factory is not decided here.
   */
  private final Provider<ProductViewModel> productViewModelProvider;

  public EpubOutlineFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<ProductViewModel> productViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersFactoryProvider = viewModelProvidersFactoryProvider;
    this.productViewModelProvider = productViewModelProvider;
  }

  public static MembersInjector<EpubOutlineFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<ProductViewModel> productViewModelProvider) {
    return new EpubOutlineFragment_MembersInjector(androidInjectorProvider, viewModelProvidersFactoryProvider, productViewModelProvider);
  }

  @Override
  public void injectMembers(EpubOutlineFragment instance) {
    // Base-class field, then factory, then view model. Each get() runs again on every call.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelProvidersFactory(instance, viewModelProvidersFactoryProvider.get());
    injectProductViewModel(instance, productViewModelProvider.get());
  }

  public static void injectViewModelProvidersFactory(EpubOutlineFragment instance,
      ViewModelProvidersFactory viewModelProvidersFactory) {
    instance.viewModelProvidersFactory = viewModelProvidersFactory;
  }

  /**
   * Assigns directly with no null check. The fragment's productViewModel field must stay
   * non-private for this class to reach it.
   */
  public static void injectProductViewModel(EpubOutlineFragment instance,
      ProductViewModel productViewModel) {
    instance.productViewModel = productViewModel;
  }
}
