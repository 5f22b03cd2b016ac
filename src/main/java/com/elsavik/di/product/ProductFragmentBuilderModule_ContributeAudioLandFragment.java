/*
 * Lets AudioLandFragment be injected through dagger-android. dagger-android looks up its injector
 * factory by class in a map and asks it for a product-scoped subcomponent that holds that
 * fragment.
 */
package com.elsavik.di.product;

import com.elsavik.ui.product.fragment.AudioLandFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProductFragmentBuilderModule_ContributeAudioLandFragment.AudioLandFragmentSubcomponent.class)
public abstract class ProductFragmentBuilderModule_ContributeAudioLandFragment {
    /**
     * The private constructor keeps this holder from being instantiated. Dagger only reads its
     * annotations and its abstract binding method, and never creates an instance.
     */
    private ProductFragmentBuilderModule_ContributeAudioLandFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(AudioLandFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AudioLandFragmentSubcomponent.Factory builder);

    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface AudioLandFragmentSubcomponent extends AndroidInjector<AudioLandFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AudioLandFragment> {
        }
    }
}
