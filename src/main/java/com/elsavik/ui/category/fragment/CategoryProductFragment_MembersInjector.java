/*
 * Fills the injectable fields of a CategoryProductFragment from two providers held since
 * construction. Callers get an injector from create or the constructor and call injectMembers for
 * each fragment. That call asks each provider for a value with get, passes the Android injector to
 * DaggerFragment_MembersInjector, and then stores the ProductViewModel.
 */
package com.elsavik.ui.category.fragment;

import com.elsavik.viewmodel.product.ProductViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CategoryProductFragment_MembersInjector implements MembersInjector<CategoryProductFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ProductViewModel> productViewModelProvider;

  public CategoryProductFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProductViewModel> productViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.productViewModelProvider = productViewModelProvider;
  }

  public static MembersInjector<CategoryProductFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProductViewModel> productViewModelProvider) {
    return new CategoryProductFragment_MembersInjector(androidInjectorProvider, productViewModelProvider);
  }

  @Override
  public void injectMembers(CategoryProductFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // get runs on every injectMembers call and nothing is cached here, so whether fragments share
    // one ProductViewModel depends on how the provider is bound.
    injectProductViewModel(instance, productViewModelProvider.get());
  }

  // Assigns the field directly, so the field must not be private and instance must not be null.
  public static void injectProductViewModel(CategoryProductFragment instance,
      ProductViewModel productViewModel) {
    instance.productViewModel = productViewModel;
  }
}
