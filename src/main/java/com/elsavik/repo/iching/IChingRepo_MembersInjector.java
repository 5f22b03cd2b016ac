/*
 * Sets the mainRepo field of an IChingRepo that already exists, either from the stored provider
 * through injectMembers or from a value the caller passes to the static injectMainRepo, which
 * IChingRepo_Factory calls.
 */
package com.elsavik.repo.iching;

import com.elsavik.repo.main.MainRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IChingRepo_MembersInjector implements MembersInjector<IChingRepo> {
  private final Provider<MainRepo> mainRepoProvider;

  public IChingRepo_MembersInjector(Provider<MainRepo> mainRepoProvider) {
    this.mainRepoProvider = mainRepoProvider;
  }

  public static MembersInjector<IChingRepo> create(Provider<MainRepo> mainRepoProvider) {
    return new IChingRepo_MembersInjector(mainRepoProvider);
  }

  @Override
  public void injectMembers(IChingRepo instance) {
    injectMainRepo(instance, mainRepoProvider.get());
  }

  public static void injectMainRepo(IChingRepo instance, MainRepo mainRepo) {
    // The value is written as given, replacing any earlier one; this direct write needs the field
    // to be reachable from this package.
    instance.mainRepo = mainRepo;
  }
}
