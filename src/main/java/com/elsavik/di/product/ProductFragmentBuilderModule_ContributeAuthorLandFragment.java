package com.elsavik.di.product;

import com.elsavik.ui.product.AuthorLandFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declaring the subcomponent here lets Dagger create its Factory on demand, so the Binds method
 * can take that Factory as a parameter.
 */
@dagger.Module(subcomponents = {ProductFragmentBuilderModule_ContributeAuthorLandFragment.AuthorLandFragmentSubcomponent.class})
public abstract class ProductFragmentBuilderModule_ContributeAuthorLandFragment {
    // There is no instance state. The private constructor only blocks instantiation and
    // subclassing of this abstract module.
    private ProductFragmentBuilderModule_ContributeAuthorLandFragment() {
    }

    /**
     * 注释指示 Dagger 构建方法返回类型（在本例中是AndroidInjector.Factory< AuthorLandFragment >）的实例，
     * 并将其添加到 Map 中，前提是方法参数（AuthorLandFragmentSubcomponent.Factory）也是一个绑定
     * <p>
     * The `@Binds` annotation indicates to Dagger that this method is for binding.
     * The `@IntoMap` annotation indicates that this should be added to the map of bindings.
     * The `@ClassKey` annotation tells Dagger the key of the injector factory in the map.
     *
     * @param builder builder that needs to be added to the map
     * @return Injector factory
     */
    @Binds
    @IntoMap
    @ClassKey(AuthorLandFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AuthorLandFragmentSubcomponent.Factory builder);

    /**
     * 该组件连接到 ProductFragmentBuilderModule_ContributeAuthorLandFragment
     * 中的 Module.subcomponents 属性。
     * <p>
     * 此子组件只需要 2 项内容：
     * 1. 对 AndroidInjector 基类型自身的扩展
     * 2. 具有此子组件的通用 Factory 类型的子组件 Factory。
     */
    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface AuthorLandFragmentSubcomponent extends AndroidInjector<AuthorLandFragment> {
        // create receives the AuthorLandFragment being injected and returns the injector that
        // fills its fields. Each call builds a separate graph, so ProductScope objects are never
        // shared with other fragments.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AuthorLandFragment> {
        }
    }

}
