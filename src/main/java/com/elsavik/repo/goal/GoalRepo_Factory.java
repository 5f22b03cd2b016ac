/*
 * Supplies GoalRepo instances, constructing each from a database, a goal API and SharedPreferences
 * drawn from three providers. Unlike CategoryRepo_Factory, no field injection follows
 * construction, so the constructor receives everything the object gets from the graph.
 */
package com.elsavik.repo.goal;

import android.content.SharedPreferences;

import com.elsavik.database.MainDataBase;
import com.elsavik.network.goal.GoalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoalRepo_Factory implements Factory<GoalRepo> {
  private final Provider<MainDataBase> mainDataBaseProvider;

  private final Provider<GoalApi> goalApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GoalRepo_Factory(Provider<MainDataBase> mainDataBaseProvider,
      Provider<GoalApi> goalApiProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.mainDataBaseProvider = mainDataBaseProvider;
    this.goalApiProvider = goalApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GoalRepo get() {
    // Providers are called in constructor-argument order (database, API, preferences); each is
    // asked anew per call, so instance sharing rests on how those providers are scoped.
    return newInstance(mainDataBaseProvider.get(), goalApiProvider.get(), sharedPreferencesProvider.get());
  }

  public static GoalRepo_Factory create(Provider<MainDataBase> mainDataBaseProvider,
      Provider<GoalApi> goalApiProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GoalRepo_Factory(mainDataBaseProvider, goalApiProvider, sharedPreferencesProvider);
  }

  /**
   * Static entry for code that already holds all three dependencies and needs no providers.
   */
  public static GoalRepo newInstance(MainDataBase mainDataBase, GoalApi goalApi,
      SharedPreferences sharedPreferences) {
    return new GoalRepo(mainDataBase, goalApi, sharedPreferences);
  }
}
