/*
 * Supplies GoalApi to the graph by passing a Retrofit, taken from the held provider, to
 * UserModule.Companion.providesGoalApi. Nothing is cached here: each get() asks the provider again
 * and calls the module method again.
 */
package com.elsavik.di.user;

import com.elsavik.network.goal.GoalApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_Companion_ProvidesGoalApiFactory implements Factory<GoalApi> {
  private final Provider<Retrofit> retrofitProvider;

  public UserModule_Companion_ProvidesGoalApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GoalApi get() {
    return providesGoalApi(retrofitProvider.get());
  }

  public static UserModule_Companion_ProvidesGoalApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new UserModule_Companion_ProvidesGoalApiFactory(retrofitProvider);
  }

  /**
   * Usable directly when a Retrofit is at hand; a null result throws NullPointerException.
   */
  public static GoalApi providesGoalApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.providesGoalApi(retrofit));
  }
}
