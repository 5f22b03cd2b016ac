/*
 * Fills a FeatureProductListFragment's injectable fields from three providers held since
 * construction. injectMembers asks each provider for a value once per call and passes the Android
 * injector to DaggerFragment_MembersInjector. It then sets viewModelProvidersFactory and
 * mainViewModel through the static setters. No ProductViewModel is injected here, unlike the
 * category list injector in the same package, which also takes one.
 */
package com.elsavik.ui.home.fragment;

import com.elsavik.viewmodel.ViewModelProvidersFactory;
import com.elsavik.viewmodel.main.MainViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureProductListFragment_MembersInjector implements MembersInjector<FeatureProductListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider;

  // The constructor and create take this provider last, matching the order in which injectMembers
  // queries the providers.
  private final Provider<MainViewModel> mainViewModelProvider;

  public FeatureProductListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersFactoryProvider = viewModelProvidersFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<FeatureProductListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new FeatureProductListFragment_MembersInjector(androidInjectorProvider, viewModelProvidersFactoryProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(FeatureProductListFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // If this get throws, mainViewModel stays unset because the call below never runs.
    injectViewModelProvidersFactory(instance, viewModelProvidersFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  public static void injectViewModelProvidersFactory(FeatureProductListFragment instance,
      ViewModelProvidersFactory viewModelProvidersFactory) {
    instance.viewModelProvidersFactory = viewModelProvidersFactory;
  }

  // Overwrites any earlier value with a plain field assignment; a null instance throws
  // NullPointerException.
  public static void injectMainViewModel(FeatureProductListFragment instance,
      MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
