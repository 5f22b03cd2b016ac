/*
 * Supplies AudioBookRepo objects through Dagger's Factory interface: get takes a MainDataBase from
 * the stored provider and passes it to the AudioBookRepo constructor, and no instance is kept
 * here.
 */
package com.elsavik.repo.products.audiobook;

import com.elsavik.database.MainDataBase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioBookRepo_Factory implements Factory<AudioBookRepo> {
  private final Provider<MainDataBase> mainDataBaseProvider;

  public AudioBookRepo_Factory(Provider<MainDataBase> mainDataBaseProvider) {
    this.mainDataBaseProvider = mainDataBaseProvider;
  }

  @Override
  public AudioBookRepo get() {
    // The provider is queried on every call, so any sharing of the database comes from that
    // provider's scoping.
    return newInstance(mainDataBaseProvider.get());
  }

  public static AudioBookRepo_Factory create(Provider<MainDataBase> mainDataBaseProvider) {
    return new AudioBookRepo_Factory(mainDataBaseProvider);
  }

  public static AudioBookRepo newInstance(MainDataBase mainDataBase) {
    return new AudioBookRepo(mainDataBase);
  }
}
