/*
 * Supplies UserApi to the graph by feeding a Retrofit from its provider into
 * UserModule.Companion.providesUserApi. create() and the constructor are equivalent, and get()
 * keeps no instance between calls.
 */
package com.elsavik.di.user;

import com.elsavik.network.user.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_Companion_ProvidesUserApiFactory implements Factory<UserApi> {
  private final Provider<Retrofit> retrofitProvider;

  public UserModule_Companion_ProvidesUserApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return providesUserApi(retrofitProvider.get());
  }

  public static UserModule_Companion_ProvidesUserApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new UserModule_Companion_ProvidesUserApiFactory(retrofitProvider);
  }

  /**
   * The module's result passes a null check, so a null UserApi fails here with
   * NullPointerException.
   */
  public static UserApi providesUserApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.providesUserApi(retrofit));
  }
}
