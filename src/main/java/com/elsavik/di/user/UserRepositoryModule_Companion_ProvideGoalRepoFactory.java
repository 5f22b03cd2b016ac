/*
 * Builds a GoalRepo for the graph from a database, a GoalApi and SharedPreferences. The
 * constructor or create() stores three providers. Each get() pulls one value from each, in that
 * order, and hands them to UserRepositoryModule.Companion.provideGoalRepo, whose null result is
 * rejected.
 */
package com.elsavik.di.user;

import android.content.SharedPreferences;

import com.elsavik.database.MainDataBase;
import com.elsavik.network.goal.GoalApi;
import com.elsavik.repo.goal.GoalRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRepositoryModule_Companion_ProvideGoalRepoFactory implements Factory<GoalRepo> {
  /**
   * Providers are held rather than values, so nothing is resolved until get() runs.
   */
  private final Provider<MainDataBase> mainDataBaseProvider;

  private final Provider<GoalApi> goalApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserRepositoryModule_Companion_ProvideGoalRepoFactory(
      Provider<MainDataBase> mainDataBaseProvider, Provider<GoalApi> goalApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.mainDataBaseProvider = mainDataBaseProvider;
    this.goalApiProvider = goalApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GoalRepo get() {
    // Arguments are evaluated left to right, so the database is obtained before the API and
    // preferences. Nothing is cached here, so each call invokes provideGoalRepo again.
    return provideGoalRepo(mainDataBaseProvider.get(), goalApiProvider.get(), sharedPreferencesProvider.get());
  }

  public static UserRepositoryModule_Companion_ProvideGoalRepoFactory create(
      Provider<MainDataBase> mainDataBaseProvider, Provider<GoalApi> goalApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserRepositoryModule_Companion_ProvideGoalRepoFactory(mainDataBaseProvider, goalApiProvider, sharedPreferencesProvider);
  }

  /**
   * Callers already holding all three objects can build the repo without providers; a null result
   * throws NullPointerException.
   */
  public static GoalRepo provideGoalRepo(MainDataBase mainDataBase, GoalApi goalApi,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(UserRepositoryModule.Companion.provideGoalRepo(mainDataBase, goalApi, sharedPreferences));
  }
}
