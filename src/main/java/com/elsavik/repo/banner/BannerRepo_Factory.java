/*
 * Supplies BannerRepo instances to the Dagger object graph, building each one from the
 * MainDataBase that the held provider returns.
 */
package com.elsavik.repo.banner;

import com.elsavik.database.MainDataBase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannerRepo_Factory implements Factory<BannerRepo> {
  private final Provider<MainDataBase> mainDataBaseProvider;

  public BannerRepo_Factory(Provider<MainDataBase> mainDataBaseProvider) {
    this.mainDataBaseProvider = mainDataBaseProvider;
  }

  @Override
  public BannerRepo get() {
    // The provider is asked again on every call and nothing is cached here, so whether repeated
    // get() calls share a database depends on that provider's scoping.
    return newInstance(mainDataBaseProvider.get());
  }

  public static BannerRepo_Factory create(Provider<MainDataBase> mainDataBaseProvider) {
    return new BannerRepo_Factory(mainDataBaseProvider);
  }

  public static BannerRepo newInstance(MainDataBase mainDataBase) {
    return new BannerRepo(mainDataBase);
  }
}
