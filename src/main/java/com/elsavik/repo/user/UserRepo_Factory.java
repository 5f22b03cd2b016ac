/*
 * Supplies UserRepo objects through constructor injection. get() pulls one value from each of six
 * Providers and passes them, in a fixed order, to UserRepo's constructor through newInstance. No
 * fields are set after construction, so the object is complete when it is returned. create() only
 * wraps the Providers; nothing is resolved until get() runs.
 */
package com.elsavik.repo.user;

import android.app.Application;
import android.content.SharedPreferences;

import com.elsavik.database.MainDataBase;
import com.elsavik.network.user.PlanApi;
import com.elsavik.network.user.UserApi;
import com.elsavik.repo.main.MainRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each field holds the source of one constructor argument, and the fields follow the order of the
 * constructor parameters.
 */
public final class UserRepo_Factory implements Factory<UserRepo> {
  private final Provider<UserApi> userApiProvider;

  private final Provider<PlanApi> planApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MainDataBase> mainDataBaseProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<MainRepo> mainRepoProvider;

  public UserRepo_Factory(Provider<UserApi> userApiProvider, Provider<PlanApi> planApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainDataBase> mainDataBaseProvider, Provider<Application> applicationProvider,
      Provider<MainRepo> mainRepoProvider) {
    this.userApiProvider = userApiProvider;
    this.planApiProvider = planApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mainDataBaseProvider = mainDataBaseProvider;
    this.applicationProvider = applicationProvider;
    this.mainRepoProvider = mainRepoProvider;
  }

  @Override
  public UserRepo get() {
    // Every call resolves all six Providers again, in parameter order, and builds a new UserRepo.
    return newInstance(userApiProvider.get(), planApiProvider.get(), sharedPreferencesProvider.get(), mainDataBaseProvider.get(), applicationProvider.get(), mainRepoProvider.get());
  }

  public static UserRepo_Factory create(Provider<UserApi> userApiProvider,
      Provider<PlanApi> planApiProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainDataBase> mainDataBaseProvider, Provider<Application> applicationProvider,
      Provider<MainRepo> mainRepoProvider) {
    return new UserRepo_Factory(userApiProvider, planApiProvider, sharedPreferencesProvider, mainDataBaseProvider, applicationProvider, mainRepoProvider);
  }

  /**
   * Static entry point for building a UserRepo from ready values, without any Providers.
   */
  public static UserRepo newInstance(UserApi userApi, PlanApi planApi,
      SharedPreferences sharedPreferences, MainDataBase mainDataBase, Application application,
      MainRepo mainRepo) {
    return new UserRepo(userApi, planApi, sharedPreferences, mainDataBase, application, mainRepo);
  }
}
