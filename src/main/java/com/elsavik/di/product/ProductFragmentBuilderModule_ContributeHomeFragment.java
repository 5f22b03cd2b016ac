/*
 * Registers HomeFragment with dagger-android. The module declares a product-scoped subcomponent
 * for that fragment and binds the subcomponent's factory into the class-keyed injector map. When
 * HomeFragment asks to be injected, the dispatcher finds this factory by the fragment's class,
 * creates the subcomponent with the fragment instance, and injects it.
 */
package com.elsavik.di.product;

import com.elsavik.ui.home.fragment.HomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProductFragmentBuilderModule_ContributeHomeFragment.HomeFragmentSubcomponent.class)
public abstract class ProductFragmentBuilderModule_ContributeHomeFragment {

    /**
     * Private because the module holds only abstract bindings, and Dagger never creates an
     * instance of it.
     */
    private ProductFragmentBuilderModule_ContributeHomeFragment() {
    }

    /**
     * 注释指示 Dagger 构建方法返回类型（在本例中是AndroidInjector.Factory<HomeFragment>）的实例，
     * 并将其添加到 Map 中，前提是方法参数（HomeFragmentSubcomponent.Factory）也是一个绑定
     */
    @Binds
    @IntoMap
    @ClassKey(HomeFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomeFragmentSubcomponent.Factory builder);


    /**
     * 该组件连接到 ProductFragmentBuilderModule_ContributeHomeFragment
     * 中的 Module.subcomponents 属性。
     * <p>
     * 此子组件只需要 2 项内容：
     * 1. 对 AndroidInjector 基类型自身的扩展
     * 2. 具有此子组件的通用 Factory 类型的子组件 Factory。
     */
    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {

        // The Factory's create method receives the HomeFragment instance and returns a new
        // subcomponent that is used to inject it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HomeFragment> {

        }
    }


}
