/*
 * Supplies PlanApi to the graph. get() fetches a Retrofit from its provider and hands it to
 * UserModule.Companion.providesPlanApi, repeating both steps on every call since no result is
 * stored.
 */
package com.elsavik.di.user;

import com.elsavik.network.user.PlanApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_Companion_ProvidesPlanApiFactory implements Factory<PlanApi> {
  private final Provider<Retrofit> retrofitProvider;

  public UserModule_Companion_ProvidesPlanApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlanApi get() {
    return providesPlanApi(retrofitProvider.get());
  }

  public static UserModule_Companion_ProvidesPlanApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new UserModule_Companion_ProvidesPlanApiFactory(retrofitProvider);
  }

  /**
   * Callers with a Retrofit can skip the provider; a null from the module method is turned into a
   * NullPointerException.
   */
  public static PlanApi providesPlanApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.providesPlanApi(retrofit));
  }
}
