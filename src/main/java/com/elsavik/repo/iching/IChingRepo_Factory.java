/*
 * Builds IChingRepo in two stages: the MainDataBase and IChingApi from their providers go to the
 * constructor, then IChingRepo_MembersInjector writes the MainRepo field on the new object. The
 * constructor and create only store the three providers, and nothing is fetched from them until
 * get runs.
 */
package com.elsavik.repo.iching;

import com.elsavik.database.MainDataBase;
import com.elsavik.network.iching.IChingApi;
import com.elsavik.repo.main.MainRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IChingRepo_Factory implements Factory<IChingRepo> {
  private final Provider<MainDataBase> mainDataBaseProvider;

  private final Provider<IChingApi> iChingApiProvider;

  private final Provider<MainRepo> mainRepoProvider;

  public IChingRepo_Factory(Provider<MainDataBase> mainDataBaseProvider,
      Provider<IChingApi> iChingApiProvider, Provider<MainRepo> mainRepoProvider) {
    this.mainDataBaseProvider = mainDataBaseProvider;
    this.iChingApiProvider = iChingApiProvider;
    this.mainRepoProvider = mainRepoProvider;
  }

  @Override
  public IChingRepo get() {
    // newInstance does no field injection, so an IChingRepo made by it alone still has mainRepo
    // unset, and its own constructor cannot see that field.
    IChingRepo instance = newInstance(mainDataBaseProvider.get(), iChingApiProvider.get());
    // This has to follow construction because it writes a field of the object just built; MainRepo
    // is fetched from its provider on this get call.
    IChingRepo_MembersInjector.injectMainRepo(instance, mainRepoProvider.get());
    return instance;
  }

  public static IChingRepo_Factory create(Provider<MainDataBase> mainDataBaseProvider,
      Provider<IChingApi> iChingApiProvider, Provider<MainRepo> mainRepoProvider) {
    return new IChingRepo_Factory(mainDataBaseProvider, iChingApiProvider, mainRepoProvider);
  }

  public static IChingRepo newInstance(MainDataBase mainDataBase, IChingApi iChingApi) {
    return new IChingRepo(mainDataBase, iChingApi);
  }
}
