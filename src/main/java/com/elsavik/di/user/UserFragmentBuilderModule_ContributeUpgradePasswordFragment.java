/*
 * Registers UpgradePasswordFragment for member injection. The factory of the nested subcomponent
 * is bound into the injector map under UpgradePasswordFragment.class, and injection uses it to
 * build a subcomponent from UserModule and UserViewModelModule.
 */
package com.elsavik.di.user;

import com.elsavik.ui.account.fragment.UpgradePasswordFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = UserFragmentBuilderModule_ContributeUpgradePasswordFragment.UpgradePasswordFragmentSubcomponent.class
)
public abstract class UserFragmentBuilderModule_ContributeUpgradePasswordFragment {
  private UserFragmentBuilderModule_ContributeUpgradePasswordFragment() {}

  @Binds
  @IntoMap
  @ClassKey(UpgradePasswordFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UpgradePasswordFragmentSubcomponent.Factory builder);

  /**
   * Because a new subcomponent is made per injection, UserScope instances are not shared between
   * two UpgradePasswordFragment instances.
   */
  @UserScope
  @Subcomponent(
      modules = {
          UserModule.class,
          UserViewModelModule.class
      }
  )
  public interface UpgradePasswordFragmentSubcomponent extends AndroidInjector<UpgradePasswordFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UpgradePasswordFragment> {}
  }
}
