/*
 * Registers RecoveryPasswordFragment for member injection. The bind method places the nested
 * subcomponent factory in the injector map under RecoveryPasswordFragment.class. Each injection
 * builds its own subcomponent from UserModule and UserViewModelModule; UserRepositoryModule is not
 * among its modules.
 */
package com.elsavik.di.user;

import com.elsavik.ui.account.fragment.RecoveryPasswordFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = UserFragmentBuilderModule_ContributeRecoveryPasswordFragment.RecoveryPasswordFragmentSubcomponent.class
)
public abstract class UserFragmentBuilderModule_ContributeRecoveryPasswordFragment {
  private UserFragmentBuilderModule_ContributeRecoveryPasswordFragment() {}

  @Binds
  @IntoMap
  @ClassKey(RecoveryPasswordFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RecoveryPasswordFragmentSubcomponent.Factory builder);

  /**
   * UserScope objects live as long as this subcomponent, which serves one fragment injection.
   */
  @UserScope
  @Subcomponent(
      modules = {
          UserModule.class,
          UserViewModelModule.class
      }
  )
  public interface RecoveryPasswordFragmentSubcomponent extends AndroidInjector<RecoveryPasswordFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecoveryPasswordFragment> {}
  }
}
