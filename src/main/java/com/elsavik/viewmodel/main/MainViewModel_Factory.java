/*
 * Creates MainViewModel instances for Dagger: get() takes a MainRepo and a ConnectivityManager
 * from their providers and passes both to the constructor through newInstance(). Each call builds
 * a new view model, and the arguments keep the order repo first, connectivity manager second.
 */
package com.elsavik.viewmodel.main;

import android.net.ConnectivityManager;

import com.elsavik.repo.main.MainRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<MainRepo> mainRepoProvider;

  // Supplies the system connectivity service handed to the view model.
  private final Provider<ConnectivityManager> cmProvider;

  public MainViewModel_Factory(Provider<MainRepo> mainRepoProvider,
      Provider<ConnectivityManager> cmProvider) {
    this.mainRepoProvider = mainRepoProvider;
    this.cmProvider = cmProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(mainRepoProvider.get(), cmProvider.get());
  }

  public static MainViewModel_Factory create(Provider<MainRepo> mainRepoProvider,
      Provider<ConnectivityManager> cmProvider) {
    return new MainViewModel_Factory(mainRepoProvider, cmProvider);
  }

  // Static path for callers that already hold both dependencies.
  public static MainViewModel newInstance(MainRepo mainRepo, ConnectivityManager cm) {
    return new MainViewModel(mainRepo, cm);
  }
}
