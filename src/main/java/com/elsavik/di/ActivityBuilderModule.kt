/*
 * Registers MainActivity with dagger.android. The single contributed method makes Dagger generate
 * an activity subcomponent that holds the listed modules. The AppModule providers, the ViewModel
 * entries and the fragment injectors all live beneath that subcomponent.
 */
package com.elsavik.di

import com.elsavik.di.main.MainViewModelModule
import com.elsavik.di.product.ProductFragmentBuilderModule
import com.elsavik.di.setting.SettingFragmentBuilderModule
import com.elsavik.di.setting.SettingModule
import com.elsavik.di.setting.SettingViewModelModule
import com.elsavik.di.user.UserFragmentBuilderModule
import com.elsavik.ui.main.activity.MainActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

import javax.inject.Singleton

@Module
abstract class ActivityBuilderModule {

    @Singleton
    @ContributesAndroidInjector(
        modules = [
            AppModule::class,
            SettingModule::class,
            SettingFragmentBuilderModule::class,
            UserFragmentBuilderModule::class,
            ProductFragmentBuilderModule::class,
            SettingViewModelModule::class,
            MainViewModelModule::class
        ]
    )
    abstract fun contributeMainActivity(): MainActivity

}
