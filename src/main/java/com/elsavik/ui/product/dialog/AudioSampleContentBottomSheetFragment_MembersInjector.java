/*
 * Sets the injectable fields of an AudioSampleContentBottomSheetFragment from two Dagger
 * providers. The fragment is a dagger.android.support.DaggerAppCompatDialogFragment, so
 * injectMembers first fills that base class's android injector. It then stores a ProductViewModel
 * resolved from the graph. No view model factory is involved.
 */
package com.elsavik.ui.product.dialog;

import com.elsavik.viewmodel.product.ProductViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AudioSampleContentBottomSheetFragment_MembersInjector implements MembersInjector<AudioSampleContentBottomSheetFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ProductViewModel> productViewModelProvider;

  public AudioSampleContentBottomSheetFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProductViewModel> productViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.productViewModelProvider = productViewModelProvider;
  }

  public static MembersInjector<AudioSampleContentBottomSheetFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProductViewModel> productViewModelProvider) {
    return new AudioSampleContentBottomSheetFragment_MembersInjector(androidInjectorProvider, productViewModelProvider);
  }

  @Override
  public void injectMembers(AudioSampleContentBottomSheetFragment instance) {
    // The base is the dialog-fragment injector, not the DaggerFragment one. Using the wrong helper
    // would not compile for this type.
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectProductViewModel(instance, productViewModelProvider.get());
  }

  /**
   * Assigns the view model directly, null included. The fragment field must stay non-private for
   * this write to compile.
   */
  public static void injectProductViewModel(AudioSampleContentBottomSheetFragment instance,
      ProductViewModel productViewModel) {
    instance.productViewModel = productViewModel;
  }
}
