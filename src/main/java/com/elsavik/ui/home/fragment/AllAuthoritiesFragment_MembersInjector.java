/*
 * Fills an AllAuthoritiesFragment's injectable fields from three providers kept since
 * construction. injectMembers asks each provider once per call, in a fixed order. The Android
 * injector goes to DaggerFragment_MembersInjector, and then the ProductViewModel and MainViewModel
 * are written through the two static setters. Those setters can also be called on their own to set
 * one field from a ready value, without a provider.
 */
package com.elsavik.ui.home.fragment;

import com.elsavik.viewmodel.main.MainViewModel;
import com.elsavik.viewmodel.product.ProductViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AllAuthoritiesFragment_MembersInjector implements MembersInjector<AllAuthoritiesFragment> {
  // The constructor neither checks nor queries any of the three providers, so a null one fails
  // with a NullPointerException only when injectMembers calls get on it.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ProductViewModel> productViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public AllAuthoritiesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProductViewModel> productViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.productViewModelProvider = productViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<AllAuthoritiesFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProductViewModel> productViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new AllAuthoritiesFragment_MembersInjector(androidInjectorProvider, productViewModelProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(AllAuthoritiesFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectProductViewModel(instance, productViewModelProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  public static void injectProductViewModel(AllAuthoritiesFragment instance,
      ProductViewModel productViewModel) {
    instance.productViewModel = productViewModel;
  }

  // Like injectProductViewModel, this writes the non-private field directly and replaces any
  // earlier value; a null instance throws.
  public static void injectMainViewModel(AllAuthoritiesFragment instance,
      MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
