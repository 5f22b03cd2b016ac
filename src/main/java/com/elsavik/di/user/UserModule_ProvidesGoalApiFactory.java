/*
 * Supplies GoalApi through the static UserModule.providesGoalApi rather than the Companion one.
 * get() takes a Retrofit from its provider and passes it on, storing nothing between calls.
 */
package com.elsavik.di.user;

import com.elsavik.network.goal.GoalApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvidesGoalApiFactory implements Factory<GoalApi> {
  private final Provider<Retrofit> retrofitProvider;

  public UserModule_ProvidesGoalApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GoalApi get() {
    return providesGoalApi(retrofitProvider.get());
  }

  public static UserModule_ProvidesGoalApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvidesGoalApiFactory(retrofitProvider);
  }

  /**
   * A null return from the module throws NullPointerException instead of reaching callers.
   */
  public static GoalApi providesGoalApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(UserModule.providesGoalApi(retrofit));
  }
}
