/*
 * Sets four injectable fields of a BookLandFragment2 from Dagger providers. Like the other land
 * fragments, it first fills the android injector of the dagger.android.support.DaggerFragment
 * base. It then sets the view model factory and a BreadCrumbAdapter. Last it sets
 * SharedPreferences, stored in the fragment's field named preferences. Providers are only kept by
 * the constructor and are resolved on each injectMembers call.
 */
package com.elsavik.ui.product.fragment;

import android.content.SharedPreferences;

import com.elsavik.ui.product.adapter.BreadCrumbAdapter;
import com.elsavik.viewmodel.ViewModelProvidersFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BookLandFragment2_MembersInjector implements MembersInjector<BookLandFragment2> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider;

  private final Provider<BreadCrumbAdapter> breadCrumbAdapterProvider;

  /**
   * Named after the fragment field preferences, not sharedPreferences as in R2EpubFragment, so the
   * setter below is injectPreferences.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public BookLandFragment2_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<BreadCrumbAdapter> breadCrumbAdapterProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvidersFactoryProvider = viewModelProvidersFactoryProvider;
    this.breadCrumbAdapterProvider = breadCrumbAdapterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BookLandFragment2> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvidersFactory> viewModelProvidersFactoryProvider,
      Provider<BreadCrumbAdapter> breadCrumbAdapterProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new BookLandFragment2_MembersInjector(androidInjectorProvider, viewModelProvidersFactoryProvider, breadCrumbAdapterProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(BookLandFragment2 instance) {
    // Every field is written in this order on each call, base class first. Calling injectMembers
    // twice re-resolves all four providers and overwrites the earlier values.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelProvidersFactory(instance, viewModelProvidersFactoryProvider.get());
    injectBreadCrumbAdapter(instance, breadCrumbAdapterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectViewModelProvidersFactory(BookLandFragment2 instance,
      ViewModelProvidersFactory viewModelProvidersFactory) {
    instance.viewModelProvidersFactory = viewModelProvidersFactory;
  }

  /**
   * A direct assignment; a null adapter from the provider is stored unchanged.
   */
  public static void injectBreadCrumbAdapter(BookLandFragment2 instance,
      BreadCrumbAdapter breadCrumbAdapter) {
    instance.breadCrumbAdapter = breadCrumbAdapter;
  }

  /**
   * Writes the fragment's preferences field directly. It can be used alone without an injector
   * instance.
   */
  public static void injectPreferences(BookLandFragment2 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
