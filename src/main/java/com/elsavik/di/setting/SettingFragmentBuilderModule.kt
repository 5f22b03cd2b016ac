/*
 * Declares a dagger-android subcomponent for each of five settings fragments, each including
 * SettingModule and SettingViewModelModule. A fragment's dependencies, including the
 * SettingViewModel map entry, are therefore resolved from its own subcomponent.
 */
package com.elsavik.di.setting

import com.elsavik.ui.setting.fargment.FaqFragment
import com.elsavik.ui.setting.fargment.FirstSettingFragment
import com.elsavik.ui.setting.fargment.SettingLanguageFragment
import com.elsavik.ui.setting.fargment.SettingNotificationFragment
import com.elsavik.ui.setting.fargment.SettingThemeFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector


/**
 * Installed in the MainActivity subcomponent, whose Singleton scope its fragment subcomponents
 * cannot repeat, so they are unscoped.
 */
@Module
abstract class SettingFragmentBuilderModule {

    /**
     * The generated subcomponent is keyed by the return type, so contributeSettingFragment serves
     * SettingLanguageFragment and contributeAccountFragment serves FirstSettingFragment; two
     * methods returning the same fragment class would clash.
     */
    @ContributesAndroidInjector(modules = [SettingModule::class, SettingViewModelModule::class])
    abstract fun contributeSettingFragment(): SettingLanguageFragment

    @ContributesAndroidInjector(modules = [SettingModule::class, SettingViewModelModule::class])
    abstract fun contributeAccountFragment(): FirstSettingFragment

    @ContributesAndroidInjector(modules = [SettingModule::class, SettingViewModelModule::class])
    abstract fun contributeFaqFragment(): FaqFragment

    @ContributesAndroidInjector(modules = [SettingModule::class, SettingViewModelModule::class])
    abstract fun contributeSettingNotificationFragment(): SettingNotificationFragment

    @ContributesAndroidInjector(modules = [SettingModule::class, SettingViewModelModule::class])
    abstract fun contributeSettingThemeFragment(): SettingThemeFragment

}
