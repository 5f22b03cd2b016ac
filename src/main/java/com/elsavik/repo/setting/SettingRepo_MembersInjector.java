/*
 * Fills the sharedPreferences and mainApi fields of a SettingRepo that already exists, taking the
 * values from two Providers. SettingRepo_Factory calls the static setters directly, while
 * injectMembers handles objects built elsewhere.
 */
package com.elsavik.repo.setting;

import android.content.SharedPreferences;

import com.elsavik.network.main.MainApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingRepo_MembersInjector implements MembersInjector<SettingRepo> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MainApi> mainApiProvider;

  public SettingRepo_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainApi> mainApiProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mainApiProvider = mainApiProvider;
  }

  public static MembersInjector<SettingRepo> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<MainApi> mainApiProvider) {
    return new SettingRepo_MembersInjector(sharedPreferencesProvider, mainApiProvider);
  }

  /**
   * Asks each Provider for a value on every call, and assigns the preferences before the API.
   */
  @Override
  public void injectMembers(SettingRepo instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectMainApi(instance, mainApiProvider.get());
  }

  /**
   * Writes straight to the field, so the field must be visible within the package; a null argument
   * is stored as is.
   */
  public static void injectSharedPreferences(SettingRepo instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectMainApi(SettingRepo instance, MainApi mainApi) {
    instance.mainApi = mainApi;
  }
}
