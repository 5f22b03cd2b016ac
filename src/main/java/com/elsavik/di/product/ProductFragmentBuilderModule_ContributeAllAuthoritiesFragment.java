package com.elsavik.di.product;

import com.elsavik.ui.home.fragment.AllAuthoritiesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is  a dagger.Module.
 * 这是 dagger.Module。实现了与ProductScope有关的Fragment注入
 *  Module.subcomponents 属性会使 Dagger 识别子组件实现，
 *  该实现可通过 dagger.android.AndroidInjector.Factory 构建。
 *
 */
@dagger.Module(subcomponents = ProductFragmentBuilderModule_ContributeAllAuthoritiesFragment.AllAuthoritiesFragmentSubcomponent.class)
public abstract class ProductFragmentBuilderModule_ContributeAllAuthoritiesFragment {
    /**
     * The private constructor keeps this abstract module from being subclassed or instantiated.
     * Dagger only reads its annotations. The map key must be AllAuthoritiesFragment's exact class,
     * because injectors are looked up by runtime class.
     */
    private ProductFragmentBuilderModule_ContributeAllAuthoritiesFragment() {
    }

    /**
     * 注释指示 Dagger 构建方法返回类型（在本例中是 AndroidInjector.Factory< AllAuthoritiesFragment>）
     * 的实例，并将其添加到 Map 中，前提是方法参数（AllAuthoritiesFragmentSubcomponent.Factory）
     * 也是一个绑定
     */
    @Binds
    @IntoMap
    @ClassKey(AllAuthoritiesFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AllAuthoritiesFragmentSubcomponent.Factory builder);

    /**
     * 此组件连接到 ProductFragmentBuilderModule_ContributeAllAuthoritiesFragment 中
     * 的 Module.subcomponents 属性。
     * 此子组件只需要 2 项内容：
     * 1. 对 AndroidInjector 基类型自身的扩展
     * 2. 具有此子组件的通用 Factory 类型的子组件 Factory。
     */
    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface AllAuthoritiesFragmentSubcomponent extends AndroidInjector<AllAuthoritiesFragment> {

        // The factory's create call receives the fragment being injected. That makes the instance
        // available to bindings in this subcomponent's graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AllAuthoritiesFragment> {

        }
    }


}
