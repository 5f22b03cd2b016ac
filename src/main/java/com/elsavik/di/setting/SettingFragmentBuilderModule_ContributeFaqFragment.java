/*
 * Registers FaqFragment for dagger.android injection. Its subcomponent factory is put into a
 * class-keyed map, so the injector finds it from the fragment's class and builds a subcomponent
 * with the setting modules to inject it.
 */
package com.elsavik.di.setting;

import com.elsavik.ui.setting.fargment.FaqFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;


@Module(subcomponents = {SettingFragmentBuilderModule_ContributeFaqFragment.FaqFragmentSubcomponent.class})
public abstract class SettingFragmentBuilderModule_ContributeFaqFragment {
  private SettingFragmentBuilderModule_ContributeFaqFragment() {
  }

  // Keyed by FaqFragment.class. A duplicate key for the same class in one component breaks the
  // graph.
  @Binds
  @IntoMap
  @ClassKey(FaqFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FaqFragmentSubcomponent.Factory builder);

  // Shares SettingModule and SettingViewModelModule with the other setting fragment subcomponents,
  // so edits there affect all of them.
  @Subcomponent(
      modules = {
          SettingModule.class,
          SettingViewModelModule.class
      }
  )
  public interface FaqFragmentSubcomponent extends AndroidInjector<FaqFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FaqFragment> {
    }
  }
}
