package com.elsavik.di.setting

import androidx.lifecycle.ViewModel

import com.elsavik.di.ViewModelKey
import com.elsavik.viewmodel.setting.SettingViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import javax.inject.Singleton

@Module
abstract class SettingViewModelModule {

    /**
     * Singleton within each fragment subcomponent, so every settings fragment gets its own
     * instance.
     */
    @Singleton
    @Binds
    @IntoMap
    @ViewModelKey(SettingViewModel::class)
    abstract fun bindSettingViewModel(settingViewModelModule: SettingViewModel): ViewModel

}
