/*
 * Lets CategoryProductFragment be injected by dagger-android. Its subcomponent factory is bound
 * into the injector map under the fragment class, and each subcomponent it creates carries product
 * scope and three modules.
 */
package com.elsavik.di.product;

import com.elsavik.ui.category.fragment.CategoryProductFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProductFragmentBuilderModule_ContributeCategoryProductFragment.CategoryProductFragmentSubcomponent.class)
public abstract class ProductFragmentBuilderModule_ContributeCategoryProductFragment {
    private ProductFragmentBuilderModule_ContributeCategoryProductFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(CategoryProductFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CategoryProductFragmentSubcomponent.Factory builder);

    /**
     * Scoped bindings in the three modules are created once per subcomponent instance, so they are
     * shared within one fragment's injection only.
     */
    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface CategoryProductFragmentSubcomponent extends AndroidInjector<CategoryProductFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CategoryProductFragment> {
        }
    }
}
