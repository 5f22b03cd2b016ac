/*
 * Sets the injectable fields of a PlansFragment from two Dagger providers. A component gets an
 * instance through create and then calls injectMembers once for each fragment. That call first
 * fills the android injector inherited from dagger.android.support.DaggerFragment, then the view
 * model factory field.
 */
package com.elsavik.ui.plan.fragment;

import com.elsavik.viewmodel.ViewModelProvidersFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PlansFragment_MembersInjector implements MembersInjector<PlansFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public PlansFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersFactoryProvider = viewModelProvidersFactoryProvider;
  }

  public static MembersInjector<PlansFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider) {
    return new PlansFragment_MembersInjector(androidInjectorProvider, viewModelProvidersFactoryProvider);
  }

  @Override
  public void injectMembers(PlansFragment instance) {
    // The base-class field is set before the fragment's own field. Each call asks the provider
    // again, so whether fragments share one factory depends on how that binding is scoped.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelProvidersFactory(instance, viewModelProvidersFactoryProvider.get());
  }

  /**
   * Static, so a caller can set this one field without building an injector. The value is assigned
   * directly, null included, so the fragment's field must stay non-private.
   */
  public static void injectViewModelProvidersFactory(PlansFragment instance,
      ViewModelProvidersFactory viewModelProvidersFactory) {
    instance.viewModelProvidersFactory = viewModelProvidersFactory;
  }
}
