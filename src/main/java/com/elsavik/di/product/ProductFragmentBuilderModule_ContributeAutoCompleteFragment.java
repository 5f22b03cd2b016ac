/*
 * Adds AutoCompleteFragment to the fragments that dagger-android can inject, by binding a
 * product-scoped subcomponent factory into the class-keyed injector map.
 */
package com.elsavik.di.product;

import com.elsavik.ui.search.fragment.AutoCompleteFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent in the module annotation makes Dagger generate it and expose its
 * Factory. The binding method below takes that Factory as its parameter.
 */
@dagger.Module(subcomponents = ProductFragmentBuilderModule_ContributeAutoCompleteFragment.AutoCompleteFragmentSubcomponent.class)
public abstract class ProductFragmentBuilderModule_ContributeAutoCompleteFragment {
    private ProductFragmentBuilderModule_ContributeAutoCompleteFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(AutoCompleteFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AutoCompleteFragmentSubcomponent.Factory builder);

    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface AutoCompleteFragmentSubcomponent extends AndroidInjector<AutoCompleteFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AutoCompleteFragment> {
        }
    }
}
