/*
 * Registers SettingLanguageFragment for dagger.android injection. The subcomponent factory is
 * bound into a map keyed by that fragment class. At injection time the factory is looked up by
 * class, given the fragment, and the resulting subcomponent supplies its dependencies.
 */
package com.elsavik.di.setting;

import com.elsavik.ui.setting.fargment.SettingLanguageFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;


@Module(subcomponents = {SettingFragmentBuilderModule_ContributeSettingFragment.SettingLanguageFragmentSubcomponent.class})
public abstract class SettingFragmentBuilderModule_ContributeSettingFragment {
  private SettingFragmentBuilderModule_ContributeSettingFragment() {
  }

  // The ClassKey must match the fragment type the subcomponent injects, or lookup by class would
  // find the wrong factory.
  @Binds
  @IntoMap
  @ClassKey(SettingLanguageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingLanguageFragmentSubcomponent.Factory builder);

  // Bindings come from SettingModule, SettingViewModelModule and the parent component.
  @Subcomponent(
      modules = {
          SettingModule.class,
          SettingViewModelModule.class
      }
  )
  public interface SettingLanguageFragmentSubcomponent extends AndroidInjector<SettingLanguageFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingLanguageFragment> {
    }
  }
}
