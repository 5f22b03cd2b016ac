/*
 * Registers SignInFragment for member injection, binding its subcomponent factory into the
 * injector map under SignInFragment.class so that injection can build a subcomponent from
 * UserModule and UserViewModelModule.
 */
package com.elsavik.di.user;

import com.elsavik.ui.account.fragment.SignInFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = UserFragmentBuilderModule_ContributeSignInFragment.SignInFragmentSubcomponent.class
)
public abstract class UserFragmentBuilderModule_ContributeSignInFragment {
  private UserFragmentBuilderModule_ContributeSignInFragment() {}

  /**
   * The parameter is the nested Factory, which Dagger implements and exposes here under the wider
   * AndroidInjector.Factory type that the map holds.
   */
  @Binds
  @IntoMap
  @ClassKey(SignInFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignInFragmentSubcomponent.Factory builder);

  @UserScope
  @Subcomponent(
      modules = {
          UserModule.class,
          UserViewModelModule.class
      }
  )
  public interface SignInFragmentSubcomponent extends AndroidInjector<SignInFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignInFragment> {}
  }
}
