/*
 * Fills the injected fields of an EditProfileFragment: the Android injector inherited from
 * DaggerFragment, then the view model factory, UserViewModel and MainViewModel. injectMembers
 * reads one value from each of its four Providers and hands it to a static setter, so the order of
 * calls there is the order in which the fields are assigned. The fragment must already exist,
 * because this class never creates it.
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
 * The four Provider fields are fixed at construction and reused for every injection.
 */
public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public EditProfileFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersFactoryProvider = viewModelProvidersFactoryProvider;
    this.userViewModelProvider = userViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<EditProfileFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new EditProfileFragment_MembersInjector(androidInjectorProvider, viewModelProvidersFactoryProvider, userViewModelProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    // The androidInjector field belongs to DaggerFragment, so its setter lives in
    // DaggerFragment_MembersInjector rather than here.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelProvidersFactory(instance, viewModelProvidersFactoryProvider.get());
    injectUserViewModel(instance, userViewModelProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  public static void injectViewModelProvidersFactory(EditProfileFragment instance,
      ViewModelProvidersFactory viewModelProvidersFactory) {
    instance.viewModelProvidersFactory = viewModelProvidersFactory;
  }

  /**
   * Plain assignment to a package-visible field; a null userViewModel is stored without a check.
   */
  public static void injectUserViewModel(EditProfileFragment instance, UserViewModel userViewModel) {
    instance.userViewModel = userViewModel;
  }

  /**
   * Calling injectMembers again replaces this reference with whatever the Provider returns at that
   * time.
   */
  public static void injectMainViewModel(EditProfileFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
