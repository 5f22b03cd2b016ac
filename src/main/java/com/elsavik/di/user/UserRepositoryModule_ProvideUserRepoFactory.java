/*
 * Builds a UserRepo for the dependency graph on demand. The constructor and create() only store
 * six providers, and nothing is resolved until get() runs. Each get() then pulls one instance from
 * every provider in a fixed order and passes them to the static provideUserRepo. That method hands
 * them to UserRepositoryModule.provideUserRepo and checks the result. Argument positions in
 * create(), the constructor and provideUserRepo must line up, since every parameter has a distinct
 * type that the module method expects in that order.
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

public final class UserRepositoryModule_ProvideUserRepoFactory implements Factory<UserRepo> {
  private final Provider<MainDataBase> mainDataBaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<PlanApi> planApiProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<MainRepo> mainRepoProvider;

  public UserRepositoryModule_ProvideUserRepoFactory(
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
    // Every call asks each provider again, so whether the repo or its inputs are shared depends on
    // the providers' own scoping, not on this class.
    return provideUserRepo(mainDataBaseProvider.get(), sharedPreferencesProvider.get(),
        userApiProvider.get(), planApiProvider.get(), applicationProvider.get(), mainRepoProvider.get());
  }

  public static UserRepositoryModule_ProvideUserRepoFactory create(
      Provider<MainDataBase> mainDataBaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<UserApi> userApiProvider,
      Provider<PlanApi> planApiProvider, Provider<Application> applicationProvider,
      Provider<MainRepo> mainRepoProvider) {
    return new UserRepositoryModule_ProvideUserRepoFactory(mainDataBaseProvider, sharedPreferencesProvider, userApiProvider, planApiProvider, applicationProvider,
            mainRepoProvider);
  }

  public static UserRepo provideUserRepo(MainDataBase mainDataBase, SharedPreferences sharedPreferences, UserApi userApi, PlanApi planApi, Application application, MainRepo mainRepo) {
    // checkNotNullFromProvides throws if the module method returns null, so get() never hands back
    // null.
    return Preconditions.checkNotNullFromProvides(UserRepositoryModule.provideUserRepo(mainDataBase, sharedPreferences, userApi, planApi, application, mainRepo));
  }
}
