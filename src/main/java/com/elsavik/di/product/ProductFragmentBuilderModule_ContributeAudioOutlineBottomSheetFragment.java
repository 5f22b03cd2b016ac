/*
 * Gives AudioOutlineBottomSheetFragment its own dagger-android subcomponent, reached through the
 * class-keyed injector map. Its members then receive bindings from the product, view-model and
 * repository modules.
 */
package com.elsavik.di.product;

import com.elsavik.ui.product.fragment.audio.AudioOutlineBottomSheetFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProductFragmentBuilderModule_ContributeAudioOutlineBottomSheetFragment.AudioOutlineBottomSheetFragmentSubcomponent.class)
public abstract class ProductFragmentBuilderModule_ContributeAudioOutlineBottomSheetFragment {
    private ProductFragmentBuilderModule_ContributeAudioOutlineBottomSheetFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(AudioOutlineBottomSheetFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AudioOutlineBottomSheetFragmentSubcomponent.Factory builder);

    /**
     * Dagger rejects a subcomponent that reuses a scope already held by one of its ancestor
     * components. ProductScope must therefore stay distinct from the scopes of the components
     * above this one.
     */
    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface AudioOutlineBottomSheetFragmentSubcomponent extends AndroidInjector<AudioOutlineBottomSheetFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AudioOutlineBottomSheetFragment> {
        }
    }
}
