package com.elsavik.viewmodel.user;

import com.elsavik.repo.user.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  public UserViewModel_Factory(Provider<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public UserViewModel get() {
    // Each call fetches from the provider again and returns a new view model.
    return newInstance(userRepoProvider.get());
  }

  public static UserViewModel_Factory create(Provider<UserRepo> userRepoProvider) {
    return new UserViewModel_Factory(userRepoProvider);
  }

  public static UserViewModel newInstance(UserRepo userRepo) {
    return new UserViewModel(userRepo);
  }
}
