/*
 * Injects the two dependencies of a RecoveryPasswordFragment: the Android injector kept by
 * DaggerFragment and the view model factory. injectMembers reads both Providers and assigns the
 * DaggerFragment field before the fragment's own field.
 */
package com.elsavik.ui.account.fragment;

import com.elsavik.viewmodel.ViewModelProvidersFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RecoveryPasswordFragment_MembersInjector implements MembersInjector<RecoveryPasswordFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider;

  /**
   * Because the Providers are kept rather than their values, the values are resolved at injection
   * time, not when the injector is built.
   */
  public RecoveryPasswordFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersFactoryProvider = viewModelProvidersFactoryProvider;
  }

  public static MembersInjector<RecoveryPasswordFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider) {
    return new RecoveryPasswordFragment_MembersInjector(androidInjectorProvider, viewModelProvidersFactoryProvider);
  }

  @Override
  public void injectMembers(RecoveryPasswordFragment instance) {
    // The supertype's field is filled first.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelProvidersFactory(instance, viewModelProvidersFactoryProvider.get());
  }

  /**
   * Writes the argument straight into the package-visible field, so a null factory is stored as
   * is.
   */
  public static void injectViewModelProvidersFactory(RecoveryPasswordFragment instance,
      ViewModelProvidersFactory viewModelProvidersFactory) {
    instance.viewModelProvidersFactory = viewModelProvidersFactory;
  }
}
