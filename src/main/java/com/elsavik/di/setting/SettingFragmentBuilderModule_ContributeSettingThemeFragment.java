/*
 * Registers SettingThemeFragment for dagger.android injection. The subcomponent factory is bound
 * into a map keyed by the fragment class. The injector retrieves it by class, creates a
 * subcomponent from the setting modules, and injects the fragment with it.
 */
package com.elsavik.di.setting;

import com.elsavik.ui.setting.fargment.SettingThemeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;


@Module(subcomponents = {SettingFragmentBuilderModule_ContributeSettingThemeFragment.SettingThemeFragmentSubcomponent.class})
public abstract class SettingFragmentBuilderModule_ContributeSettingThemeFragment {
  private SettingFragmentBuilderModule_ContributeSettingThemeFragment() {
  }

  // The key and the injected type must stay the same class, or the map lookup returns a factory
  // for another fragment.
  @Binds
  @IntoMap
  @ClassKey(SettingThemeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingThemeFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          SettingModule.class,
          SettingViewModelModule.class
      }
  )
  public interface SettingThemeFragmentSubcomponent extends AndroidInjector<SettingThemeFragment> {
    // create receives the fragment instance, and this factory is the value stored under the map
    // key above.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingThemeFragment> {
    }
  }
}
