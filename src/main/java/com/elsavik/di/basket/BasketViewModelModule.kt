/*
 * Adds BasketViewModel to the ViewModel map under its class key. The binding is scoped to
 * BasketScope, so one instance serves each component of that scope.
 */
package com.elsavik.di.basket

import androidx.lifecycle.ViewModel

import com.elsavik.di.ViewModelKey
import com.elsavik.viewmodel.basket.BasketViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class BasketViewModelModule {

    @BasketScope
    @Binds
    @IntoMap
    @ViewModelKey(BasketViewModel::class)
    abstract fun bindBasketViewModel(basketViewModel: BasketViewModel): ViewModel

}
