/*
 * Registers SettingNotificationFragment for dagger.android injection. Its subcomponent factory
 * goes into a class-keyed map of injector factories. When the fragment is injected, the factory is
 * fetched by class and builds a subcomponent that uses the setting modules to fill the fragment's
 * fields.
 */
package com.elsavik.di.setting;

import com.elsavik.ui.setting.fargment.SettingNotificationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;


@Module(subcomponents = {SettingFragmentBuilderModule_ContributeSettingNotificationFragment.SettingNotificationFragmentSubcomponent.class})
public abstract class SettingFragmentBuilderModule_ContributeSettingNotificationFragment {
  private SettingFragmentBuilderModule_ContributeSettingNotificationFragment() {
  }

  // Keyed by SettingNotificationFragment.class. Binding the same key twice in one component fails
  // graph validation.
  @Binds
  @IntoMap
  @ClassKey(SettingNotificationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingNotificationFragmentSubcomponent.Factory builder);

  // Uses the same two setting modules as the sibling fragment subcomponents.
  @Subcomponent(
      modules = {
          SettingModule.class,
          SettingViewModelModule.class
      }
  )
  public interface SettingNotificationFragmentSubcomponent extends AndroidInjector<SettingNotificationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingNotificationFragment> {
    }
  }
}
