/*
 * Sets the injected fields of a HomeGlobalFilterBottomSheetFragment from two Dagger providers. The
 * constructor and create only store the providers, so nothing is resolved until injectMembers
 * runs. injectMembers then calls get on each provider at that moment and writes the Android
 * injector into the dialog-fragment base class before it writes the view model into mainViewModel.
 */
package com.elsavik.ui.home;

import com.elsavik.viewmodel.main.MainViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeGlobalFilterBottomSheetFragment_MembersInjector implements MembersInjector<HomeGlobalFilterBottomSheetFragment> {
  // Supplies the DispatchingAndroidInjector that is written into the base class's androidInjector
  // field.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public HomeGlobalFilterBottomSheetFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  // Static factory used in place of the constructor, with the same two providers.
  public static MembersInjector<HomeGlobalFilterBottomSheetFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new HomeGlobalFilterBottomSheetFragment_MembersInjector(androidInjectorProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(HomeGlobalFilterBottomSheetFragment instance) {
    // The dialog fragment's base-class injector is set first, then the view model.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  public static void injectMainViewModel(HomeGlobalFilterBottomSheetFragment instance,
      MainViewModel mainViewModel) {
    // Direct field write, so mainViewModel must stay visible to this package. The value is stored
    // as given, with no null check.
    instance.mainViewModel = mainViewModel;
  }
}
