/*
 * Sets the injectable fields of a VideoSampleContentBottomSheetFragment using two Dagger
 * providers, kept unresolved until injection. injectMembers sets the android injector of its
 * dagger.android.support.DaggerAppCompatDialogFragment base. It then stores a ProductViewModel
 * taken directly from the provider.
 */
package com.elsavik.ui.product.dialog;

import com.elsavik.viewmodel.product.ProductViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VideoSampleContentBottomSheetFragment_MembersInjector implements MembersInjector<VideoSampleContentBottomSheetFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ProductViewModel> productViewModelProvider;

  public VideoSampleContentBottomSheetFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProductViewModel> productViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.productViewModelProvider = productViewModelProvider;
  }

  public static MembersInjector<VideoSampleContentBottomSheetFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProductViewModel> productViewModelProvider) {
    return new VideoSampleContentBottomSheetFragment_MembersInjector(androidInjectorProvider, productViewModelProvider);
  }

  @Override
  public void injectMembers(VideoSampleContentBottomSheetFragment instance) {
    // The base class's field goes first, then the subclass's. The provider is asked again on every
    // call, so sharing the view model depends on its binding scope.
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectProductViewModel(instance, productViewModelProvider.get());
  }

  /**
   * Static direct write of the fragment's productViewModel field; a null value is stored
   * unchanged.
   */
  public static void injectProductViewModel(VideoSampleContentBottomSheetFragment instance,
      ProductViewModel productViewModel) {
    instance.productViewModel = productViewModel;
  }
}
