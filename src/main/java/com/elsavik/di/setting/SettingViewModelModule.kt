package com.elsavik.di.setting

import androidx.lifecycle.ViewModel

import com.elsavik.di.ViewModelKey
import com.elsavik.viewmodel.setting.SettingViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap


@Module
abstract class SettingViewModelModule {

    /**
     * Unscoped: the module is installed both in the MainActivity subcomponent and in each settings
     * fragment's, and Dagger allows a repeated module only without scoped bindings.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SettingViewModel::class)
    abstract fun bindSettingViewModel(settingViewModelModule: SettingViewModel): ViewModel

}
