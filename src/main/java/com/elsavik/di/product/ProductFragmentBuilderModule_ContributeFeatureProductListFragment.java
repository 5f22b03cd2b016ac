/*
 * Adds FeatureProductListFragment to dagger-android's injector map. The map entry, keyed by the
 * fragment class, holds the factory of a product-scoped subcomponent built from the product,
 * view-model and repository modules.
 */
package com.elsavik.di.product;

import com.elsavik.ui.home.fragment.FeatureProductListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProductFragmentBuilderModule_ContributeFeatureProductListFragment.FeatureProductListFragmentSubcomponent.class)
public abstract class ProductFragmentBuilderModule_ContributeFeatureProductListFragment {
    private ProductFragmentBuilderModule_ContributeFeatureProductListFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(FeatureProductListFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FeatureProductListFragmentSubcomponent.Factory builder);

    /**
     * Product scope ties each scoped binding to one subcomponent. A fresh subcomponent per
     * fragment injection means each list fragment gets its own scoped objects.
     */
    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface FeatureProductListFragmentSubcomponent extends AndroidInjector<FeatureProductListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FeatureProductListFragment> {
        }
    }
}
