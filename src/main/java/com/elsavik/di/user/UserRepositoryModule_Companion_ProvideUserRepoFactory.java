/*
 * Builds a UserRepo from six collaborators: database, SharedPreferences, UserApi, PlanApi,
 * Application and MainRepo. The constructor and create() only store the six providers. get()
 * resolves each once per call and passes them to UserRepositoryModule.Companion.provideUserRepo; a
 * null result from that method throws NullPointerException rather than reaching callers.
 */
package com.elsavik.di.user;

import android.app.Application;
import android.content.SharedPreferences;

import com.elsavik.database.MainDataBase;
import com.elsavik.network.user.PlanApi;
import com.elsavik.network.user.UserApi;
import com.elsavik.repo.main.MainRepo;
import com.elsavik.repo.user.UserRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRepositoryModule_Companion_ProvideUserRepoFactory implements Factory<UserRepo> {
  /**
   * Fields hold providers, not instances, so each dependency is obtained only when get() runs and
   * follows that provider's own scoping.
   */
  private final Provider<MainDataBase> mainDataBaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<PlanApi> planApiProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<MainRepo> mainRepoProvider;

  public UserRepositoryModule_Companion_ProvideUserRepoFactory(
      Provider<MainDataBase> mainDataBaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<UserApi> userApiProvider,
      Provider<PlanApi> planApiProvider, Provider<Application> applicationProvider,
      Provider<MainRepo> mainRepoProvider) {
    this.mainDataBaseProvider = mainDataBaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userApiProvider = userApiProvider;
    this.planApiProvider = planApiProvider;
    this.applicationProvider = applicationProvider;
    this.mainRepoProvider = mainRepoProvider;
  }

  @Override
  public UserRepo get() {
    // Values are fetched left to right, database first and MainRepo last, so an exception from an
    // earlier provider stops the later ones from being resolved; nothing is kept between calls.
    return provideUserRepo(mainDataBaseProvider.get(), sharedPreferencesProvider.get(), userApiProvider.get(), planApiProvider.get(), applicationProvider.get(), mainRepoProvider.get());
  }

  public static UserRepositoryModule_Companion_ProvideUserRepoFactory create(
      Provider<MainDataBase> mainDataBaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<UserApi> userApiProvider,
      Provider<PlanApi> planApiProvider, Provider<Application> applicationProvider,
      Provider<MainRepo> mainRepoProvider) {
    return new UserRepositoryModule_Companion_ProvideUserRepoFactory(mainDataBaseProvider, sharedPreferencesProvider, userApiProvider, planApiProvider, applicationProvider, mainRepoProvider);
  }

  /**
   * Callers holding the six objects can build a UserRepo directly without providers, leaving
   * repository creation wholly to the module method.
   */
  public static UserRepo provideUserRepo(MainDataBase mainDataBase,
      SharedPreferences sharedPreferences, UserApi userApi, PlanApi planApi, Application application,
      MainRepo mainRepo) {
    return Preconditions.checkNotNullFromProvides(UserRepositoryModule.Companion.provideUserRepo(mainDataBase, sharedPreferences, userApi, planApi, application, mainRepo));
  }
}
