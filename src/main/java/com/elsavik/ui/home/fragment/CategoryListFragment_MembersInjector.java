/*
 * Fills a CategoryListFragment's injectable fields from four providers stored at construction.
 * Each injectMembers call asks every provider for one value with get, in this order: Android
 * injector, ViewModelProvidersFactory, ProductViewModel, MainViewModel. It hands the first value
 * to DaggerFragment_MembersInjector and the rest to the static setters below. The constructor and
 * create take the providers in the same order, and because each Provider has a different type
 * argument, passing two of them in swapped positions does not compile.
 */
package com.elsavik.ui.home.fragment;

import com.elsavik.viewmodel.ViewModelProvidersFactory;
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
public final class CategoryListFragment_MembersInjector implements MembersInjector<CategoryListFragment> {
  // The provider is held instead of being resolved up front, so each value is looked up at
  // injection time and a null provider only surfaces then.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider;

  private final Provider<ProductViewModel> productViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public CategoryListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<ProductViewModel> productViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersFactoryProvider = viewModelProvidersFactoryProvider;
    this.productViewModelProvider = productViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<CategoryListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<ProductViewModel> productViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new CategoryListFragment_MembersInjector(androidInjectorProvider, viewModelProvidersFactoryProvider, productViewModelProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(CategoryListFragment instance) {
    // Provider calls run top to bottom, so any work one get does finishes before the next starts.
    // An exception from any get leaves the later fields unset.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelProvidersFactory(instance, viewModelProvidersFactoryProvider.get());
    injectProductViewModel(instance, productViewModelProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  public static void injectViewModelProvidersFactory(CategoryListFragment instance,
      ViewModelProvidersFactory viewModelProvidersFactory) {
    instance.viewModelProvidersFactory = viewModelProvidersFactory;
  }

  public static void injectProductViewModel(CategoryListFragment instance,
      ProductViewModel productViewModel) {
    instance.productViewModel = productViewModel;
  }

  // This is a direct field write: the target field must not be private, and a null instance throws
  // NullPointerException.
  public static void injectMainViewModel(CategoryListFragment instance,
      MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
