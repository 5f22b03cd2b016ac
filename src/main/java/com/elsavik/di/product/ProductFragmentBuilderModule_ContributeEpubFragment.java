/*
 * Declares the dagger-android injector for EpubFragment. A product-scoped subcomponent factory is
 * bound into the class-keyed injector map for that fragment.
 */
package com.elsavik.di.product;

import com.elsavik.ui.product.fragment.epub.EpubFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProductFragmentBuilderModule_ContributeEpubFragment.EpubFragmentSubcomponent.class)
public abstract class ProductFragmentBuilderModule_ContributeEpubFragment {
    private ProductFragmentBuilderModule_ContributeEpubFragment() {
    }

    /**
     * Dagger builds this map entry from the parameter type alone. The generated subcomponent
     * Factory becomes the value stored under EpubFragment's class.
     */
    @Binds
    @IntoMap
    @ClassKey(EpubFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EpubFragmentSubcomponent.Factory builder);

    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface EpubFragmentSubcomponent extends AndroidInjector<EpubFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EpubFragment> {
        }
    }
}
