package com.elsavik.viewmodel.setting;

import android.app.Application;

import com.elsavik.repo.setting.SettingRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<SettingRepo> settingRepoProvider;

  private final Provider<Application> applicationProvider;

  public SettingViewModel_Factory(Provider<SettingRepo> settingRepoProvider,
      Provider<Application> applicationProvider) {
    this.settingRepoProvider = settingRepoProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SettingViewModel get() {
    // Each call reads both providers again and builds a fresh view model, and a provider that
    // throws stops the work before the constructor runs.
    return newInstance(settingRepoProvider.get(), applicationProvider.get());
  }

  public static SettingViewModel_Factory create(Provider<SettingRepo> settingRepoProvider,
      Provider<Application> applicationProvider) {
    return new SettingViewModel_Factory(settingRepoProvider, applicationProvider);
  }

  /**
   * Skips the providers, for callers that already hold both dependencies.
   */
  public static SettingViewModel newInstance(SettingRepo settingRepo, Application application) {
    return new SettingViewModel(settingRepo, application);
  }
}
