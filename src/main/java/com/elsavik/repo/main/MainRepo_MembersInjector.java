/*
 * Writes SharedPreferences and Application into the fields of an existing MainRepo, either from
 * the stored providers through injectMembers or from caller values through the two static methods,
 * which MainRepo_Factory calls one after the other after construction.
 */
package com.elsavik.repo.main;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainRepo_MembersInjector implements MembersInjector<MainRepo> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Application> applicationProvider;

  public MainRepo_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<MainRepo> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    return new MainRepo_MembersInjector(sharedPreferencesProvider, applicationProvider);
  }

  @Override
  public void injectMembers(MainRepo instance) {
    // Each provider is asked at the moment of injection; a provider failure here leaves
    // sharedPreferences set but application not.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectSharedPreferences(MainRepo instance,
      SharedPreferences sharedPreferences) {
    // The direct write needs the field to be visible in this package and replaces any earlier
    // value.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectApplication(MainRepo instance, Application application) {
    // Same rule as above: the given Application is stored as is, with no null check.
    instance.application = application;
  }
}
