/*
 * Fills a SignInFragment's Android injector, view model factory and MainViewModel fields from
 * three Providers. injectMembers resolves each Provider once per call, first for the
 * DaggerFragment field and then for the two fields declared on the fragment. The static setters
 * let the same assignments be made with ready values. Until injection runs, the fields remain
 * null.
 */
package com.elsavik.ui.account.fragment;

import com.elsavik.viewmodel.ViewModelProvidersFactory;
import com.elsavik.viewmodel.main.MainViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  /**
   * Only stores the Providers and calls none of them, so building the injector resolves nothing.
   */
  public SignInFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersFactoryProvider = viewModelProvidersFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<SignInFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new SignInFragment_MembersInjector(androidInjectorProvider, viewModelProvidersFactoryProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    // Sets the supertype field first, then the fragment's own fields in the order of the Provider
    // parameters.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelProvidersFactory(instance, viewModelProvidersFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  public static void injectViewModelProvidersFactory(SignInFragment instance,
      ViewModelProvidersFactory viewModelProvidersFactory) {
    instance.viewModelProvidersFactory = viewModelProvidersFactory;
  }

  /**
   * Overwrites any earlier mainViewModel with the given reference, null included.
   */
  public static void injectMainViewModel(SignInFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
