/*
 * Builds ViewModelProvidersFactory objects for Dagger from a map that links each ViewModel class
 * to the Provider that creates it. The map is not held directly: creatorsProvider is asked for it
 * on every get(), so each call returns a new factory built over whatever map that provider yields
 * at that moment. create() wraps a map provider in this factory, while newInstance() skips
 * providers and takes a ready map.
 */
package com.elsavik.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * A creator is just a {@link Provider} of a {@link ViewModel}. This is used to create
 * {@link ViewModel}s in {@link ViewModelProvidersFactory}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelProvidersFactory_Factory implements Factory<ViewModelProvidersFactory> {
  // Supplies the class-to-provider map lazily; the map is read only inside get().
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ViewModelProvidersFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelProvidersFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static ViewModelProvidersFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ViewModelProvidersFactory_Factory(creatorsProvider);
  }

  public static ViewModelProvidersFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new ViewModelProvidersFactory(creators);
  }
}
