/*
 * Makes FeatureProductFragment injectable via dagger-android. It binds the factory of a
 * product-scoped subcomponent, carrying the product, view-model and repository modules, into the
 * class-keyed injector map.
 */
package com.elsavik.di.product;

import com.elsavik.ui.home.fragment.FeatureProductFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProductFragmentBuilderModule_ContributeFeatureProductFragment.FeatureProductFragmentSubcomponent.class)
public abstract class ProductFragmentBuilderModule_ContributeFeatureProductFragment {
    private ProductFragmentBuilderModule_ContributeFeatureProductFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(FeatureProductFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FeatureProductFragmentSubcomponent.Factory builder);

    /**
     * The subcomponent extends AndroidInjector for this one fragment type. Its inject method
     * therefore fills only the injectable members of FeatureProductFragment.
     */
    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface FeatureProductFragmentSubcomponent extends AndroidInjector<FeatureProductFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FeatureProductFragment> {
        }
    }
}
