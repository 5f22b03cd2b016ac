/*
 * Makes BookLandFragment2 injectable through dagger-android. Its subcomponent factory is keyed by
 * the fragment class in the injector map, and each injection creates a product-scoped subcomponent
 * with three modules.
 */
package com.elsavik.di.product;

import com.elsavik.ui.product.fragment.BookLandFragment2;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProductFragmentBuilderModule_ContributeBookLandFragment2.BookLandFragment2Subcomponent.class)
public abstract class ProductFragmentBuilderModule_ContributeBookLandFragment2 {
    private ProductFragmentBuilderModule_ContributeBookLandFragment2() {
    }

    @Binds
    @IntoMap
    @ClassKey(BookLandFragment2.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BookLandFragment2Subcomponent.Factory builder);

    /**
     * This subcomponent installs the product, view-model and repository modules. Their
     * product-scoped bindings live only as long as this subcomponent does.
     */
    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface BookLandFragment2Subcomponent extends AndroidInjector<BookLandFragment2> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BookLandFragment2> {
        }
    }
}
