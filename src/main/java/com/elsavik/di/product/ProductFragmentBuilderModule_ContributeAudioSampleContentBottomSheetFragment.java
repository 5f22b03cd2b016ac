/*
 * Connects AudioSampleContentBottomSheetFragment to dagger-android injection. Its subcomponent
 * factory is bound into the injector map under that fragment class, and each injection builds a
 * product-scoped subcomponent from three modules.
 */
package com.elsavik.di.product;

import com.elsavik.ui.product.dialog.AudioSampleContentBottomSheetFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProductFragmentBuilderModule_ContributeAudioSampleContentBottomSheetFragment.AudioSampleContentBottomSheetFragmentSubcomponent.class)
public abstract class ProductFragmentBuilderModule_ContributeAudioSampleContentBottomSheetFragment {
    private ProductFragmentBuilderModule_ContributeAudioSampleContentBottomSheetFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(AudioSampleContentBottomSheetFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AudioSampleContentBottomSheetFragmentSubcomponent.Factory builder);

    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface AudioSampleContentBottomSheetFragmentSubcomponent extends AndroidInjector<AudioSampleContentBottomSheetFragment> {
        // The inherited create method takes the fragment instance and binds it into the new
        // subcomponent. That instance can then be injected into the bindings of the three
        // installed modules.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AudioSampleContentBottomSheetFragment> {
        }
    }
}
