/*
 * Builds a GoalRepo from a MainDataBase, a GoalApi and SharedPreferences by way of the static
 * UserRepositoryModule.provideGoalRepo. The constructor and create() only store three providers,
 * and get() resolves them and calls that method.
 */
package com.elsavik.di.user;

import android.content.SharedPreferences;

import com.elsavik.database.MainDataBase;
import com.elsavik.network.goal.GoalApi;
import com.elsavik.repo.goal.GoalRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRepositoryModule_ProvideGoalRepoFactory implements Factory<GoalRepo> {
  /**
   * Holding providers defers each dependency until get() and leaves its lifetime to that provider.
   */
  private final Provider<MainDataBase> mainDataBaseProvider;

  private final Provider<GoalApi> goalApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserRepositoryModule_ProvideGoalRepoFactory(Provider<MainDataBase> mainDataBaseProvider,
      Provider<GoalApi> goalApiProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.mainDataBaseProvider = mainDataBaseProvider;
    this.goalApiProvider = goalApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GoalRepo get() {
    // Arguments resolve left to right: database, then API, then preferences. No repo is kept, so
    // every call reaches provideGoalRepo again.
    return provideGoalRepo(mainDataBaseProvider.get(), goalApiProvider.get(), sharedPreferencesProvider.get());
  }

  public static UserRepositoryModule_ProvideGoalRepoFactory create(
      Provider<MainDataBase> mainDataBaseProvider, Provider<GoalApi> goalApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserRepositoryModule_ProvideGoalRepoFactory(mainDataBaseProvider, goalApiProvider, sharedPreferencesProvider);
  }

  /**
   * A null repo from the module throws NullPointerException.
   */
  public static GoalRepo provideGoalRepo(MainDataBase mainDataBase, GoalApi goalApi,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(UserRepositoryModule.provideGoalRepo(mainDataBase, goalApi, sharedPreferences));
  }
}
