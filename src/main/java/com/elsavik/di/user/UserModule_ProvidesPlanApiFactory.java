/*
 * Supplies PlanApi through the static UserModule.providesPlanApi. Each get() resolves a Retrofit
 * from the held provider and calls the module method again, since no result is kept.
 */
package com.elsavik.di.user;

import com.elsavik.network.user.PlanApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvidesPlanApiFactory implements Factory<PlanApi> {
  private final Provider<Retrofit> retrofitProvider;

  public UserModule_ProvidesPlanApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlanApi get() {
    return providesPlanApi(retrofitProvider.get());
  }

  public static UserModule_ProvidesPlanApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvidesPlanApiFactory(retrofitProvider);
  }

  /**
   * Can be called directly with a Retrofit; a null result throws NullPointerException.
   */
  public static PlanApi providesPlanApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(UserModule.providesPlanApi(retrofit));
  }
}
