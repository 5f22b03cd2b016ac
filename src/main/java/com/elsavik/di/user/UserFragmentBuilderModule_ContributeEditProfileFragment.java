/*
 * Registers EditProfileFragment for member injection. Its subcomponent factory is bound into the
 * injector map under EditProfileFragment.class, and each injected fragment gets a fresh
 * subcomponent built from UserModule and UserViewModelModule.
 */
package com.elsavik.di.user;

import com.elsavik.ui.account.fragment.EditProfileFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = UserFragmentBuilderModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent.class
)
public abstract class UserFragmentBuilderModule_ContributeEditProfileFragment {
  private UserFragmentBuilderModule_ContributeEditProfileFragment() {}

  /**
   * Map keys must be unique across the graph, so a second binding keyed by
   * EditProfileFragment.class would fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(EditProfileFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditProfileFragmentSubcomponent.Factory builder);

  @UserScope
  @Subcomponent(
      modules = {
          UserModule.class,
          UserViewModelModule.class
      }
  )
  public interface EditProfileFragmentSubcomponent extends AndroidInjector<EditProfileFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditProfileFragment> {}
  }
}
