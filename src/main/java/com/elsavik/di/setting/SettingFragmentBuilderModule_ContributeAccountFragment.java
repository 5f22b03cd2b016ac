/*
 * Registers FirstSettingFragment for dagger.android injection. The fragment's subcomponent factory
 * is bound into a map keyed by the fragment class. The injector looks the factory up by that
 * class, builds a subcomponent with the setting modules, and injects the fragment.
 */
package com.elsavik.di.setting;

import com.elsavik.ui.setting.fargment.FirstSettingFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;


@Module(subcomponents = {SettingFragmentBuilderModule_ContributeAccountFragment.FirstSettingFragmentSubcomponent.class})
public abstract class SettingFragmentBuilderModule_ContributeAccountFragment {
  // Private so the module is never instantiated, because it declares only abstract bindings.
  private SettingFragmentBuilderModule_ContributeAccountFragment() {
  }

  // Map entry keyed by FirstSettingFragment.class. A second entry with the same key in one
  // component makes the graph fail to build.
  @Binds
  @IntoMap
  @ClassKey(FirstSettingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FirstSettingFragmentSubcomponent.Factory builder);

  // The subcomponent draws on SettingModule and SettingViewModelModule as well as the bindings its
  // parent exposes.
  @Subcomponent(
      modules = {
          SettingModule.class,
          SettingViewModelModule.class
      }
  )
  public interface FirstSettingFragmentSubcomponent extends AndroidInjector<FirstSettingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FirstSettingFragment> {
    }
  }
}
