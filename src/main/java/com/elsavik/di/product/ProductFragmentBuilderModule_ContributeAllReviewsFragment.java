/*
 * Registers the dagger-android injector for AllReviewsFragment. The factory of a product-scoped
 * subcomponent goes into the class-keyed map of injector factories, so injecting that fragment
 * creates one subcomponent built from the product, view-model and repository modules.
 */
package com.elsavik.di.product;

import com.elsavik.ui.search.fragment.land.AllReviewsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProductFragmentBuilderModule_ContributeAllReviewsFragment.AllReviewsFragmentSubcomponent.class)
public abstract class ProductFragmentBuilderModule_ContributeAllReviewsFragment {
    private ProductFragmentBuilderModule_ContributeAllReviewsFragment() {
    }

    /**
     * The map key is the fragment class itself. A second entry with the same key in the same map
     * stops the Dagger build with a duplicate-key error.
     */
    @Binds
    @IntoMap
    @ClassKey(AllReviewsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AllReviewsFragmentSubcomponent.Factory builder);

    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface AllReviewsFragmentSubcomponent extends AndroidInjector<AllReviewsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AllReviewsFragment> {
        }
    }

}
