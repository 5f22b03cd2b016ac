/*
 * Supplies UserApi through the static UserModule.providesUserApi, passing a Retrofit taken from
 * the held provider; each get() repeats the lookup and the call.
 */
package com.elsavik.di.user;

import com.elsavik.network.user.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvidesUserApiFactory implements Factory<UserApi> {
  private final Provider<Retrofit> retrofitProvider;

  public UserModule_ProvidesUserApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return providesUserApi(retrofitProvider.get());
  }

  /**
   * Same as calling the constructor.
   */
  public static UserModule_ProvidesUserApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvidesUserApiFactory(retrofitProvider);
  }

  /**
   * Rejects a null module result with NullPointerException.
   */
  public static UserApi providesUserApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(UserModule.providesUserApi(retrofit));
  }
}
