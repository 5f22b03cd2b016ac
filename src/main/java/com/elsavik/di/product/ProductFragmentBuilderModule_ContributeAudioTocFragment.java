/*
 * Registers AudioTocFragment for dagger-android injection. Its product-scoped subcomponent factory
 * is placed in the class-keyed injector map, where the dispatcher finds it when the fragment asks
 * to be injected.
 */
package com.elsavik.di.product;

import com.elsavik.ui.product.fragment.audio.AudioTocFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProductFragmentBuilderModule_ContributeAudioTocFragment.AudioTocFragmentSubcomponent.class)
public abstract class ProductFragmentBuilderModule_ContributeAudioTocFragment {
    private ProductFragmentBuilderModule_ContributeAudioTocFragment() {
    }

    /**
     * Lookup uses the fragment's runtime class. A subclass of AudioTocFragment would need its own
     * map entry to be injected.
     */
    @Binds
    @IntoMap
    @ClassKey(AudioTocFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AudioTocFragmentSubcomponent.Factory builder);

    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface AudioTocFragmentSubcomponent extends AndroidInjector<AudioTocFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AudioTocFragment> {
        }
    }

}
