/*
 * Lets a SignUpFragment receive its injected members. The bind method adds the nested
 * subcomponent's factory to a map keyed by SignUpFragment.class. Injecting such a fragment looks
 * up that key and builds a subcomponent from UserModule and UserViewModelModule.
 */
package com.elsavik.di.user;

import com.elsavik.ui.account.fragment.SignUpFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = UserFragmentBuilderModule_ContributeASignUpFragment.SignUpFragmentSubcomponent.class
)
public abstract class UserFragmentBuilderModule_ContributeASignUpFragment {
  private UserFragmentBuilderModule_ContributeASignUpFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SignUpFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignUpFragmentSubcomponent.Factory builder);

  /**
   * Each injection creates its own subcomponent, so UserScope objects are shared only within one
   * fragment.
   */
  @UserScope
  @Subcomponent(
      modules = {
          UserModule.class,
          UserViewModelModule.class
      }
  )
  public interface SignUpFragmentSubcomponent extends AndroidInjector<SignUpFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignUpFragment> {}
  }
}
