/*
 * Lets an AccountFragment receive injected members by putting this subcomponent's factory into the
 * injector map under AccountFragment.class. Injection builds one subcomponent per fragment. Unlike
 * the other fragment subcomponents shown, it also installs UserRepositoryModule, so repository
 * bindings such as GoalRepo and UserRepo can reach this fragment.
 */
package com.elsavik.di.user;

import com.elsavik.ui.account.fragment.AccountFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = UserFragmentBuilderModule_ContributeAccountFragment.AccountFragmentSubcomponent.class
)
public abstract class UserFragmentBuilderModule_ContributeAccountFragment {
  private UserFragmentBuilderModule_ContributeAccountFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AccountFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountFragmentSubcomponent.Factory builder);

  @UserScope
  @Subcomponent(
      modules = {
          UserModule.class,
          UserViewModelModule.class,
          UserRepositoryModule.class
      }
  )
  public interface AccountFragmentSubcomponent extends AndroidInjector<AccountFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountFragment> {}
  }
}
