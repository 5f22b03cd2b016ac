/*
 * Puts MainViewModel into the ViewModel map under its class key. The @Binds entry carries no
 * scope, so any caching depends on MainViewModel's own class.
 */
package com.elsavik.di.main

import androidx.lifecycle.ViewModel

import com.elsavik.di.ViewModelKey
import com.elsavik.viewmodel.main.MainViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MainViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindProductViewModel(mainViewModel: MainViewModel): ViewModel

}
