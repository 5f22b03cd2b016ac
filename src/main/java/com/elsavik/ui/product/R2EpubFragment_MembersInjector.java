/*
 * Sets four injectable fields of an R2EpubFragment from Dagger providers. create or the
 * constructor only stores the providers. injectMembers resolves each one in a fixed order: the
 * android injector inherited from dagger.android.support.DaggerFragment, the view model factory,
 * the shared preferences and the main view model. Each of the three static setters writes one
 * fragment field directly.
 */
package com.elsavik.ui.product;

import android.content.SharedPreferences;

import com.elsavik.viewmodel.ViewModelProvidersFactory;
import com.elsavik.viewmodel.main.MainViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class R2EpubFragment_MembersInjector implements MembersInjector<R2EpubFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public R2EpubFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersFactoryProvider = viewModelProvidersFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<R2EpubFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new R2EpubFragment_MembersInjector(androidInjectorProvider, viewModelProvidersFactoryProvider, sharedPreferencesProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(R2EpubFragment instance) {
    // Runs in declaration order, base class first. Each provider's get() is called on every
    // injection, so whether an object is shared between fragments follows the binding's scope.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelProvidersFactory(instance, viewModelProvidersFactoryProvider.get());
    // Preferences and the main view model come straight from the graph rather than through the
    // injected factory. They are already set when injectMembers returns.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  public static void injectViewModelProvidersFactory(R2EpubFragment instance,
      ViewModelProvidersFactory viewModelProvidersFactory) {
    instance.viewModelProvidersFactory = viewModelProvidersFactory;
  }

  /**
   * Assigns the field directly, storing null as given. The field on R2EpubFragment must stay
   * visible to this class in the same package.
   */
  public static void injectSharedPreferences(R2EpubFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Same direct assignment for the main view model; it can be called alone without an injector
   * instance.
   */
  public static void injectMainViewModel(R2EpubFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
