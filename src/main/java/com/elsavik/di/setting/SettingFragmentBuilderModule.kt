package com.elsavik.di.setting

import com.elsavik.ui.setting.fargment.FaqFragment
import com.elsavik.ui.setting.fargment.FirstSettingFragment
import com.elsavik.ui.setting.fargment.SettingLanguageFragment
import com.elsavik.ui.setting.fargment.SettingNotificationFragment
import com.elsavik.ui.setting.fargment.SettingThemeFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

import javax.inject.Singleton

@Module
abstract class SettingFragmentBuilderModule {

    @Singleton
    @ContributesAndroidInjector(modules = [SettingModule::class, SettingViewModelModule::class])
    abstract fun contributeSettingFragment(): SettingLanguageFragment

    @Singleton
    @ContributesAndroidInjector(modules = [SettingModule::class, SettingViewModelModule::class])
    abstract fun contributeAccountFragment(): FirstSettingFragment

    @Singleton
    @ContributesAndroidInjector(modules = [SettingModule::class, SettingViewModelModule::class])
    abstract fun contributeFaqFragment(): FaqFragment

    @Singleton
    @ContributesAndroidInjector(modules = [SettingModule::class, SettingViewModelModule::class])
    abstract fun contributeSettingNotificationFragment(): SettingNotificationFragment

    @Singleton
    @ContributesAndroidInjector(modules = [SettingModule::class, SettingViewModelModule::class])
    abstract fun contributeSettingThemeFragment(): SettingThemeFragment

}
