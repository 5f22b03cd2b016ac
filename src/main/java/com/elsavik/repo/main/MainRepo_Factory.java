/*
 * Builds MainRepo in two stages: MainDataBase and MainApi go to the constructor, then
 * MainRepo_MembersInjector writes SharedPreferences and Application into fields of the new object.
 * The constructor and create only store the four providers, and nothing is fetched from them until
 * get runs.
 */
package com.elsavik.repo.main;

import android.app.Application;
import android.content.SharedPreferences;

import com.elsavik.database.MainDataBase;
import com.elsavik.network.main.MainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepo_Factory implements Factory<MainRepo> {
  private final Provider<MainDataBase> mainDataBaseProvider;

  private final Provider<MainApi> mainApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Application> applicationProvider;

  public MainRepo_Factory(Provider<MainDataBase> mainDataBaseProvider,
      Provider<MainApi> mainApiProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    this.mainDataBaseProvider = mainDataBaseProvider;
    this.mainApiProvider = mainApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainRepo get() {
    // Only the database and API reach the constructor, so MainRepo's constructor cannot use
    // sharedPreferences or application, which are both set after it returns.
    MainRepo instance = newInstance(mainDataBaseProvider.get(), mainApiProvider.get());
    // The two field writes are independent of each other; both must come after construction and
    // before the object is returned.
    MainRepo_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    MainRepo_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static MainRepo_Factory create(Provider<MainDataBase> mainDataBaseProvider,
      Provider<MainApi> mainApiProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    return new MainRepo_Factory(mainDataBaseProvider, mainApiProvider, sharedPreferencesProvider, applicationProvider);
  }

  public static MainRepo newInstance(MainDataBase mainDataBase, MainApi mainApi) {
    // An object from newInstance lacks both injected fields until the MainRepo_MembersInjector
    // methods are called on it.
    return new MainRepo(mainDataBase, mainApi);
  }
}
