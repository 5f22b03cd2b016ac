/*
 * Sets three injectable fields of an AudioLandFragment from Dagger providers. The constructor and
 * create only keep the providers. injectMembers resolves them in a fixed order: the android
 * injector of the dagger.android.support.DaggerFragment base, the view model factory, then a
 * BreadCrumbAdapter. Each static setter writes one fragment field.
 */
package com.elsavik.ui.product.fragment;

import com.elsavik.ui.product.adapter.BreadCrumbAdapter;
import com.elsavik.viewmodel.ViewModelProvidersFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AudioLandFragment_MembersInjector implements MembersInjector<AudioLandFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider;

  /**
   * The adapter comes from the graph rather than being built by the fragment. Each injection calls
   * get() again, so whether fragments share an adapter follows that binding's scope.
   */
  private final Provider<BreadCrumbAdapter> breadCrumbAdapterProvider;

  public AudioLandFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<BreadCrumbAdapter> breadCrumbAdapterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersFactoryProvider = viewModelProvidersFactoryProvider;
    this.breadCrumbAdapterProvider = breadCrumbAdapterProvider;
  }

  public static MembersInjector<AudioLandFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<BreadCrumbAdapter> breadCrumbAdapterProvider) {
    return new AudioLandFragment_MembersInjector(androidInjectorProvider, viewModelProvidersFactoryProvider, breadCrumbAdapterProvider);
  }

  @Override
  public void injectMembers(AudioLandFragment instance) {
    // The order is base class, then factory, then adapter. No step reads another's result, but all
    // three are set before injectMembers returns.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelProvidersFactory(instance, viewModelProvidersFactoryProvider.get());
    injectBreadCrumbAdapter(instance, breadCrumbAdapterProvider.get());
  }

  public static void injectViewModelProvidersFactory(AudioLandFragment instance,
      ViewModelProvidersFactory viewModelProvidersFactory) {
    instance.viewModelProvidersFactory = viewModelProvidersFactory;
  }

  /**
   * Stores the adapter directly in the fragment, null included. The fragment field must stay
   * accessible from this package.
   */
  public static void injectBreadCrumbAdapter(AudioLandFragment instance,
      BreadCrumbAdapter breadCrumbAdapter) {
    instance.breadCrumbAdapter = breadCrumbAdapter;
  }
}
