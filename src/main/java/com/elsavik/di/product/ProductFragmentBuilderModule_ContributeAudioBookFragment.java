/*
 * Wires AudioBookFragment into dagger-android injection by binding its subcomponent factory into
 * the class-keyed map of injector factories. That subcomponent carries product scope and installs
 * the product, view-model and repository modules.
 */
package com.elsavik.di.product;

import com.elsavik.ui.product.fragment.AudioBookFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProductFragmentBuilderModule_ContributeAudioBookFragment.AudioBookFragmentSubcomponent.class)
public abstract class ProductFragmentBuilderModule_ContributeAudioBookFragment {
    private ProductFragmentBuilderModule_ContributeAudioBookFragment() {
    }

    /**
     * This is a binding, not a provider, so no method body runs. Dagger uses the generated
     * subcomponent factory directly as the map value.
     */
    @Binds
    @IntoMap
    @ClassKey(AudioBookFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AudioBookFragmentSubcomponent.Factory builder);

    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface AudioBookFragmentSubcomponent extends AndroidInjector<AudioBookFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AudioBookFragment> {
        }
    }
}
