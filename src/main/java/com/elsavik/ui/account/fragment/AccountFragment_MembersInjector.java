/*
 * Injects an AccountFragment after the framework has created it. injectMembers first sets the
 * Android injector field held by DaggerFragment, then the view model factory, shared preferences
 * and MainViewModel fields declared on AccountFragment. Each value comes from its Provider at the
 * moment of injection, so these fields are null until injectMembers has run. The static setters
 * write to package-visible fields and can also be called one at a time.
 */
package com.elsavik.ui.account.fragment;

import android.content.SharedPreferences;

import com.elsavik.viewmodel.ViewModelProvidersFactory;
import com.elsavik.viewmodel.main.MainViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Holds one Provider per field to fill; create() and the constructor take them in the same order.
 */
public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public AccountFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersFactoryProvider = viewModelProvidersFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new AccountFragment_MembersInjector(androidInjectorProvider, viewModelProvidersFactoryProvider, sharedPreferencesProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // The DaggerFragment field is set first, so the supertype's member is filled before the
    // subclass's own fields.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelProvidersFactory(instance, viewModelProvidersFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  public static void injectViewModelProvidersFactory(AccountFragment instance,
      ViewModelProvidersFactory viewModelProvidersFactory) {
    instance.viewModelProvidersFactory = viewModelProvidersFactory;
  }

  /**
   * Stores the argument as given, null included, replacing any earlier value.
   */
  public static void injectSharedPreferences(AccountFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Each injectMembers call asks mainViewModelProvider for a value again and overwrites this
   * field.
   */
  public static void injectMainViewModel(AccountFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
