/*
 * Fills a HomePageFragment's injectable fields from three providers stored at construction. Each
 * injectMembers call asks every provider once with get and hands the Android injector to
 * DaggerFragment_MembersInjector. It then writes viewModelProvidersFactory and mainViewModel
 * through the static setters. The setters need no provider, so callers can set either field
 * directly from a ready value.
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
public final class HomePageFragment_MembersInjector implements MembersInjector<HomePageFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  // Stores the providers without calling them or checking them for null, so nothing is resolved
  // until injectMembers runs.
  public HomePageFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersFactoryProvider = viewModelProvidersFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<HomePageFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new HomePageFragment_MembersInjector(androidInjectorProvider, viewModelProvidersFactoryProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(HomePageFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Runs before the MainViewModel lookup; if this get throws, mainViewModel is never set.
    injectViewModelProvidersFactory(instance, viewModelProvidersFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  public static void injectViewModelProvidersFactory(HomePageFragment instance,
      ViewModelProvidersFactory viewModelProvidersFactory) {
    instance.viewModelProvidersFactory = viewModelProvidersFactory;
  }

  // Overwrites the field with whatever value is passed, including null.
  public static void injectMainViewModel(HomePageFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
