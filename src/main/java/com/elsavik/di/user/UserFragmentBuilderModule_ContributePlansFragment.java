/*
 * Registers PlansFragment for member injection. Injection looks up PlansFragment.class in the
 * injector map, finds this subcomponent's factory, and builds a subcomponent from UserModule and
 * UserViewModelModule to fill the fragment.
 */
package com.elsavik.di.user;

import com.elsavik.ui.plan.fragment.PlansFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = UserFragmentBuilderModule_ContributePlansFragment.PlansFragmentSubcomponent.class
)
public abstract class UserFragmentBuilderModule_ContributePlansFragment {
  private UserFragmentBuilderModule_ContributePlansFragment() {}

  /**
   * The key is the exact class, so a subclass of PlansFragment would need its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(PlansFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PlansFragmentSubcomponent.Factory builder);

  @UserScope
  @Subcomponent(
      modules = {
          UserModule.class,
          UserViewModelModule.class
      }
  )
  public interface PlansFragmentSubcomponent extends AndroidInjector<PlansFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlansFragment> {}
  }
}
