/*
 * Registers EpubOutlineFragment for dagger-android injection. Its subcomponent factory goes into
 * the class-keyed injector map, and each injection builds a product-scoped subcomponent from three
 * modules.
 */
package com.elsavik.di.product;

import com.elsavik.ui.product.fragment.EpubOutlineFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProductFragmentBuilderModule_ContributeEpubOutlineFragment.EpubOutlineFragmentSubcomponent.class)
public abstract class ProductFragmentBuilderModule_ContributeEpubOutlineFragment {
    private ProductFragmentBuilderModule_ContributeEpubOutlineFragment() {
    }

    /**
     * The key must match the fragment's exact runtime class, because dagger-android looks the
     * factory up by that class.
     */
    @Binds
    @IntoMap
    @ClassKey(EpubOutlineFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EpubOutlineFragmentSubcomponent.Factory builder);

    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface EpubOutlineFragmentSubcomponent extends AndroidInjector<EpubOutlineFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EpubOutlineFragment> {
        }
    }
}
