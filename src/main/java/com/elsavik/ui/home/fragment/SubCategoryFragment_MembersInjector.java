/*
 * Fills a SubCategoryFragment's one field of its own, viewModelProvidersFactory, plus the Android
 * injector handled by DaggerFragment_MembersInjector. injectMembers queries both providers once
 * per call, the Android injector first. Unlike the other injectors in this package, it injects no
 * view model directly.
 */
package com.elsavik.ui.home.fragment;

import com.elsavik.viewmodel.ViewModelProvidersFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubCategoryFragment_MembersInjector implements MembersInjector<SubCategoryFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  // The value is resolved with get on each injection rather than once here, so one injector can be
  // applied to many fragments.
  private final Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider;

  public SubCategoryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersFactoryProvider = viewModelProvidersFactoryProvider;
  }

  public static MembersInjector<SubCategoryFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider) {
    return new SubCategoryFragment_MembersInjector(androidInjectorProvider, viewModelProvidersFactoryProvider);
  }

  @Override
  public void injectMembers(SubCategoryFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelProvidersFactory(instance, viewModelProvidersFactoryProvider.get());
  }

  // Direct assignment: the field must not be private and instance must not be null; a null
  // instance throws NullPointerException.
  public static void injectViewModelProvidersFactory(SubCategoryFragment instance,
      ViewModelProvidersFactory viewModelProvidersFactory) {
    instance.viewModelProvidersFactory = viewModelProvidersFactory;
  }
}
