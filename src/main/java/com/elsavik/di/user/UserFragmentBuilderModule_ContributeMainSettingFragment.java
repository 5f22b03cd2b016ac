/*
 * Registers MainSettingFragment for member injection by binding its subcomponent factory into the
 * injector map under MainSettingFragment.class; the subcomponent draws on UserModule and
 * UserViewModelModule.
 */
package com.elsavik.di.user;

import com.elsavik.ui.setting.fargment.MainSettingFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = UserFragmentBuilderModule_ContributeMainSettingFragment.MainSettingFragmentSubcomponent.class
)
public abstract class UserFragmentBuilderModule_ContributeMainSettingFragment {
  /**
   * The module only declares bindings, so the private constructor keeps it from being
   * instantiated.
   */
  private UserFragmentBuilderModule_ContributeMainSettingFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MainSettingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainSettingFragmentSubcomponent.Factory builder);

  /**
   * A fresh subcomponent per injection limits UserScope sharing to one fragment.
   */
  @UserScope
  @Subcomponent(
      modules = {
          UserModule.class,
          UserViewModelModule.class
      }
  )
  public interface MainSettingFragmentSubcomponent extends AndroidInjector<MainSettingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainSettingFragment> {}
  }
}
