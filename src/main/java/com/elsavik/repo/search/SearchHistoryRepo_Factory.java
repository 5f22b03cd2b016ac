/*
 * Supplies SearchHistoryRepo objects through Dagger's Factory interface: get takes a MainDataBase
 * from the stored provider and passes it to the SearchHistoryRepo constructor, and nothing is
 * cached here.
 */
package com.elsavik.repo.search;

import com.elsavik.database.MainDataBase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchHistoryRepo_Factory implements Factory<SearchHistoryRepo> {
  private final Provider<MainDataBase> mainDataBaseProvider;

  public SearchHistoryRepo_Factory(Provider<MainDataBase> mainDataBaseProvider) {
    this.mainDataBaseProvider = mainDataBaseProvider;
  }

  @Override
  public SearchHistoryRepo get() {
    // Each call builds a new repo; the database it receives depends on how the provider is scoped.
    return newInstance(mainDataBaseProvider.get());
  }

  public static SearchHistoryRepo_Factory create(Provider<MainDataBase> mainDataBaseProvider) {
    return new SearchHistoryRepo_Factory(mainDataBaseProvider);
  }

  public static SearchHistoryRepo newInstance(MainDataBase mainDataBase) {
    return new SearchHistoryRepo(mainDataBase);
  }
}
