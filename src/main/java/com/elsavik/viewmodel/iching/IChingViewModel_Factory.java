/*
 * Creates IChingViewModel instances: each get() takes an IChingRepo from iChingRepoProvider and
 * constructs a new view model through newInstance().
 */
package com.elsavik.viewmodel.iching;

import com.elsavik.repo.iching.IChingRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IChingViewModel_Factory implements Factory<IChingViewModel> {
  private final Provider<IChingRepo> iChingRepoProvider;

  public IChingViewModel_Factory(Provider<IChingRepo> iChingRepoProvider) {
    this.iChingRepoProvider = iChingRepoProvider;
  }

  @Override
  public IChingViewModel get() {
    return newInstance(iChingRepoProvider.get());
  }

  // Static entry point that stores the repo provider.
  public static IChingViewModel_Factory create(Provider<IChingRepo> iChingRepoProvider) {
    return new IChingViewModel_Factory(iChingRepoProvider);
  }

  public static IChingViewModel newInstance(IChingRepo iChingRepo) {
    return new IChingViewModel(iChingRepo);
  }
}
