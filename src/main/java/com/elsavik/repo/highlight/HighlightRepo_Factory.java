/*
 * Supplies HighlightRepo objects through Dagger's Factory interface: the factory keeps only the
 * MainDataBase provider, and get hands the database from it to the HighlightRepo constructor, so
 * this class keeps no instance of its own.
 */
package com.elsavik.repo.highlight;

import com.elsavik.database.MainDataBase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HighlightRepo_Factory implements Factory<HighlightRepo> {
  private final Provider<MainDataBase> mainDataBaseProvider;

  public HighlightRepo_Factory(Provider<MainDataBase> mainDataBaseProvider) {
    this.mainDataBaseProvider = mainDataBaseProvider;
  }

  @Override
  public HighlightRepo get() {
    // The provider is asked again on each call, so whether two repos share one database depends on
    // that provider's scoping, not on this factory.
    return newInstance(mainDataBaseProvider.get());
  }

  public static HighlightRepo_Factory create(Provider<MainDataBase> mainDataBaseProvider) {
    return new HighlightRepo_Factory(mainDataBaseProvider);
  }

  public static HighlightRepo newInstance(MainDataBase mainDataBase) {
    return new HighlightRepo(mainDataBase);
  }
}
