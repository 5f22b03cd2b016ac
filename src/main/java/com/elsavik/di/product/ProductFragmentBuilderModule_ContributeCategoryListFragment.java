/*
 * Registers CategoryListFragment with dagger-android. A class-keyed map entry points to the
 * factory of its product-scoped subcomponent, which installs the product, view-model and
 * repository modules.
 */
package com.elsavik.di.product;

import com.elsavik.ui.home.fragment.CategoryListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProductFragmentBuilderModule_ContributeCategoryListFragment.CategoryListFragmentSubcomponent.class)
public abstract class ProductFragmentBuilderModule_ContributeCategoryListFragment {
    private ProductFragmentBuilderModule_ContributeCategoryListFragment() {
    }

    /**
     * Without an entry for a fragment class, dagger-android throws at runtime when that fragment
     * asks to be injected. This entry is what lets CategoryListFragment be injected.
     */
    @Binds
    @IntoMap
    @ClassKey(CategoryListFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CategoryListFragmentSubcomponent.Factory builder);

    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface CategoryListFragmentSubcomponent extends AndroidInjector<CategoryListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CategoryListFragment> {
        }
    }
}
