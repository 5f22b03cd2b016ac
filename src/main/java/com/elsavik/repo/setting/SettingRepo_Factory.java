/*
 * Builds SettingRepo objects for Dagger. It creates the object with its no-argument constructor,
 * then fills the shared preferences and MainApi fields through SettingRepo_MembersInjector's
 * static setters.
 */
package com.elsavik.repo.setting;

import android.content.SharedPreferences;

import com.elsavik.network.main.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingRepo_Factory implements Factory<SettingRepo> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MainApi> mainApiProvider;

  public SettingRepo_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainApi> mainApiProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mainApiProvider = mainApiProvider;
  }

  @Override
  public SettingRepo get() {
    // The repository starts empty, so both fields stay null until the next two lines run, and
    // nothing should use it before get() returns.
    SettingRepo instance = newInstance();
    SettingRepo_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    SettingRepo_MembersInjector.injectMainApi(instance, mainApiProvider.get());
    return instance;
  }

  public static SettingRepo_Factory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainApi> mainApiProvider) {
    return new SettingRepo_Factory(sharedPreferencesProvider, mainApiProvider);
  }

  public static SettingRepo newInstance() {
    return new SettingRepo();
  }
}
