/*
 * Fills a HomeFragment's injectable fields from four providers held since construction: the
 * Android injector, a MainViewModel, a ProductViewModel and a HomeProductTypePagerAdapter.
 * injectMembers pulls one value from each with get per call, in that order. It gives the first to
 * DaggerFragment_MembersInjector and writes the others through the static setters. Unlike the
 * other injectors in this package, it also supplies a pager adapter, not only view models and
 * factories.
 */
package com.elsavik.ui.home.fragment;

import com.elsavik.ui.home.adapter.HomeProductTypePagerAdapter;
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
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<ProductViewModel> productViewModelProvider;

  // get runs on each injectMembers call, so whether two fragments share one adapter depends on how
  // this provider is bound, not on this class.
  private final Provider<HomeProductTypePagerAdapter> homeProductTypePagerAdapterProvider;

  public HomeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<ProductViewModel> productViewModelProvider,
      Provider<HomeProductTypePagerAdapter> homeProductTypePagerAdapterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.productViewModelProvider = productViewModelProvider;
    this.homeProductTypePagerAdapterProvider = homeProductTypePagerAdapterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<ProductViewModel> productViewModelProvider,
      Provider<HomeProductTypePagerAdapter> homeProductTypePagerAdapterProvider) {
    return new HomeFragment_MembersInjector(androidInjectorProvider, mainViewModelProvider, productViewModelProvider, homeProductTypePagerAdapterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
    injectProductViewModel(instance, productViewModelProvider.get());
    // The adapter is requested last, so if an earlier get throws, the fragment is also left
    // without an adapter.
    injectHomeProductTypePagerAdapter(instance, homeProductTypePagerAdapterProvider.get());
  }

  public static void injectMainViewModel(HomeFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }

  public static void injectProductViewModel(HomeFragment instance,
      ProductViewModel productViewModel) {
    instance.productViewModel = productViewModel;
  }

  // Plain field assignment: the field must not be private and instance must not be null.
  public static void injectHomeProductTypePagerAdapter(HomeFragment instance,
      HomeProductTypePagerAdapter homeProductTypePagerAdapter) {
    instance.homeProductTypePagerAdapter = homeProductTypePagerAdapter;
  }
}
