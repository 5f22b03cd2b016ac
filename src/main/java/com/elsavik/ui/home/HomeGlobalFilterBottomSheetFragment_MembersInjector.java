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
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MainViewModel> mainViewModeProvider;

  public HomeGlobalFilterBottomSheetFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MainViewModel> mainViewModeProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mainViewModeProvider = mainViewModeProvider;
  }

  public static MembersInjector<HomeGlobalFilterBottomSheetFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MainViewModel> mainViewModeProvider) {
    return new HomeGlobalFilterBottomSheetFragment_MembersInjector(androidInjectorProvider, mainViewModeProvider);
  }

  @Override
  public void injectMembers(HomeGlobalFilterBottomSheetFragment instance) {
    // The dialog fragment's base-class injector is set first, then the view model.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMainViewMode(instance, mainViewModeProvider.get());
  }

  public static void injectMainViewMode(HomeGlobalFilterBottomSheetFragment instance,
      MainViewModel mainViewMode) {
    // Direct field write, so mainViewMode must stay visible to this package. The value is stored
    // as given, with no null check.
    instance.mainViewMode = mainViewMode;
  }
}
