/*
 * Sets the injectable fields of an AudioBookFragment from two Dagger providers. injectMembers
 * resolves the android injector for the dagger.android.support.DaggerFragment base and then the
 * ViewModelProvidersFactory. The factory is stored in the fragment's field named
 * viewModelProviderFactory.
 */
package com.elsavik.ui.product.fragment;

import com.elsavik.viewmodel.ViewModelProvidersFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AudioBookFragment_MembersInjector implements MembersInjector<AudioBookFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Named to match the fragment's field viewModelProviderFactory, whose spelling differs from the
   * other fragments' viewModelProvidersFactory. The type is still ViewModelProvidersFactory.
   */
  private final Provider<ViewModelProvidersFactory> viewModelProviderFactoryProvider;

  public AudioBookFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProviderFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<AudioBookFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProviderFactoryProvider) {
    return new AudioBookFragment_MembersInjector(androidInjectorProvider, viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(AudioBookFragment instance) {
    // Base-class injector first, then the factory. Both providers are queried afresh on each call.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  /**
   * Assigns directly to the fragment's viewModelProviderFactory field with no check. Renaming that
   * field breaks this line.
   */
  public static void injectViewModelProviderFactory(AudioBookFragment instance,
      ViewModelProvidersFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
