/*
 * Registers SplashFragment for member injection. Its subcomponent factory goes into the injector
 * map under SplashFragment.class, and each injected fragment gets its own subcomponent built from
 * UserModule and UserViewModelModule.
 */
package com.elsavik.di.user;

import com.elsavik.ui.main.SplashFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = UserFragmentBuilderModule_ContributeSplashFragment.SplashFragmentSubcomponent.class
)
public abstract class UserFragmentBuilderModule_ContributeSplashFragment {
  /**
   * Never instantiated; the module holds only abstract binding declarations.
   */
  private UserFragmentBuilderModule_ContributeSplashFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SplashFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashFragmentSubcomponent.Factory builder);

  @UserScope
  @Subcomponent(
      modules = {
          UserModule.class,
          UserViewModelModule.class
      }
  )
  public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashFragment> {}
  }
}
