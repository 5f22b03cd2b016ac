/*
 * Fills an UpgradePasswordFragment with four dependencies: the Android injector field owned by
 * DaggerFragment, the view model factory, a UserViewModel and a MainViewModel. injectMembers pulls
 * one value from each Provider in that order and passes it to a setter. The three setters defined
 * here are static, so the same writes can be made with values obtained elsewhere. Nothing is
 * resolved until injectMembers runs, and calling it twice reassigns every field.
 */
package com.elsavik.ui.account.fragment;

import com.elsavik.viewmodel.ViewModelProvidersFactory;
import com.elsavik.viewmodel.main.MainViewModel;
import com.elsavik.viewmodel.user.UserViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * All four Provider fields are final and are set once by the constructor, which create() calls.
 */
public final class UpgradePasswordFragment_MembersInjector implements MembersInjector<UpgradePasswordFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public UpgradePasswordFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersFactoryProvider = viewModelProvidersFactoryProvider;
    this.userViewModelProvider = userViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<UpgradePasswordFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new UpgradePasswordFragment_MembersInjector(androidInjectorProvider, viewModelProvidersFactoryProvider, userViewModelProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(UpgradePasswordFragment instance) {
    // Setting the inherited field first fills the supertype before the fields declared on
    // UpgradePasswordFragment.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelProvidersFactory(instance, viewModelProvidersFactoryProvider.get());
    injectUserViewModel(instance, userViewModelProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  public static void injectViewModelProvidersFactory(UpgradePasswordFragment instance,
      ViewModelProvidersFactory viewModelProvidersFactory) {
    instance.viewModelProvidersFactory = viewModelProvidersFactory;
  }

  /**
   * Assigns the given reference directly, with no null check.
   */
  public static void injectUserViewModel(UpgradePasswordFragment instance,
      UserViewModel userViewModel) {
    instance.userViewModel = userViewModel;
  }

  /**
   * Like the other setters, this writes a package-visible field and replaces whatever it held
   * before.
   */
  public static void injectMainViewModel(UpgradePasswordFragment instance,
      MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
