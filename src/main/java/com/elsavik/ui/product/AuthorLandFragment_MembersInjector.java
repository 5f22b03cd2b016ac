/*
 * Sets the injectable fields of an AuthorLandFragment from two Dagger providers. The constructor
 * or create only keeps the providers. Each later injectMembers call resolves them and writes the
 * results into the fragment: first the android injector inherited from
 * dagger.android.support.DaggerFragment, then the view model factory.
 */
package com.elsavik.ui.product;

import com.elsavik.viewmodel.ViewModelProvidersFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AuthorLandFragment_MembersInjector implements MembersInjector<AuthorLandFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider;

  public AuthorLandFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersFactoryProvider = viewModelProvidersFactoryProvider;
  }

  public static MembersInjector<AuthorLandFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider) {
    return new AuthorLandFragment_MembersInjector(androidInjectorProvider, viewModelProvidersFactoryProvider);
  }

  @Override
  public void injectMembers(AuthorLandFragment instance) {
    // This call only compiles because AuthorLandFragment is a DaggerFragment. That inherited field
    // is filled before the subclass field.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelProvidersFactory(instance, viewModelProvidersFactoryProvider.get());
  }

  /**
   * Writes straight into the fragment's field with no check, so a null factory is stored as given.
   * Renaming that field on the fragment means changing this assignment too.
   */
  public static void injectViewModelProvidersFactory(AuthorLandFragment instance,
      ViewModelProvidersFactory viewModelProvidersFactory) {
    instance.viewModelProvidersFactory = viewModelProvidersFactory;
  }
}
