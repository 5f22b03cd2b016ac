/*
 * Injects a SignUpFragment with two values: the Android injector stored in DaggerFragment and the
 * fragment's view model factory. The injector keeps both Providers and resolves them on every
 * injectMembers call.
 */
package com.elsavik.ui.account.fragment;

import com.elsavik.viewmodel.ViewModelProvidersFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider;

  /**
   * The parameter order matches create(), which passes its arguments on unchanged.
   */
  public SignUpFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersFactoryProvider = viewModelProvidersFactoryProvider;
  }

  public static MembersInjector<SignUpFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider) {
    return new SignUpFragment_MembersInjector(androidInjectorProvider, viewModelProvidersFactoryProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    // The inherited field is set through DaggerFragment's own injector before this fragment's
    // field.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelProvidersFactory(instance, viewModelProvidersFactoryProvider.get());
  }

  /**
   * This is a direct field write, so the field must be visible within the package for this to
   * compile.
   */
  public static void injectViewModelProvidersFactory(SignUpFragment instance,
      ViewModelProvidersFactory viewModelProvidersFactory) {
    instance.viewModelProvidersFactory = viewModelProvidersFactory;
  }
}
