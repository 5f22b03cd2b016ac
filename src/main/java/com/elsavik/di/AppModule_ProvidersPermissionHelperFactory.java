/*
 * Supplies a PermissionHelper to the dependency graph. It resolves a MainActivity from the held
 * provider and passes it to the static AppModule.providersPermissionHelper. The graph builds the
 * factory through create, and the static providersPermissionHelper serves callers that already
 * hold the activity.
 */
package com.elsavik.di;

import com.elsavik.permissions.PermissionHelper;
import com.elsavik.ui.main.activity.MainActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidersPermissionHelperFactory implements Factory<PermissionHelper> {
  private final Provider<MainActivity> mainActivityProvider;

  public AppModule_ProvidersPermissionHelperFactory(Provider<MainActivity> mainActivityProvider) {
    this.mainActivityProvider = mainActivityProvider;
  }

  @Override
  public PermissionHelper get() {
    // Resolves the activity on every call and caches nothing, so any reuse of one helper depends
    // on how the graph scopes this binding.
    return providersPermissionHelper(mainActivityProvider.get());
  }

  public static AppModule_ProvidersPermissionHelperFactory create(
      Provider<MainActivity> mainActivityProvider) {
    return new AppModule_ProvidersPermissionHelperFactory(mainActivityProvider);
  }

  public static PermissionHelper providersPermissionHelper(MainActivity mainActivity) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
    // path never hands out a null helper.
    return Preconditions.checkNotNullFromProvides(AppModule.providersPermissionHelper(mainActivity));
  }
}
