/*
 * Sets three injectable fields of a ProductObjectSaBottomSheetFragment from Dagger providers. The
 * fragment is a dagger.android.support.DaggerAppCompatDialogFragment, so its base android injector
 * is filled first. After that come a ProductViewModel and a MainViewModel, both resolved directly
 * rather than through a factory. Providers are kept unresolved until injectMembers.
 */
package com.elsavik.ui.product.fragment;

import com.elsavik.viewmodel.main.MainViewModel;
import com.elsavik.viewmodel.product.ProductViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProductObjectSaBottomSheetFragment_MembersInjector implements MembersInjector<ProductObjectSaBottomSheetFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ProductViewModel> productViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public ProductObjectSaBottomSheetFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProductViewModel> productViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.productViewModelProvider = productViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<ProductObjectSaBottomSheetFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProductViewModel> productViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new ProductObjectSaBottomSheetFragment_MembersInjector(androidInjectorProvider, productViewModelProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(ProductObjectSaBottomSheetFragment instance) {
    // Uses the dialog-fragment helper because of the base type, then sets the product view model
    // before the main one. Each get() runs anew per call.
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectProductViewModel(instance, productViewModelProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Direct field write; a null view model is stored as given.
   */
  public static void injectProductViewModel(ProductObjectSaBottomSheetFragment instance,
      ProductViewModel productViewModel) {
    instance.productViewModel = productViewModel;
  }

  /**
   * Same direct write for the main view model. It can be called without building an injector.
   */
  public static void injectMainViewModel(ProductObjectSaBottomSheetFragment instance,
      MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
