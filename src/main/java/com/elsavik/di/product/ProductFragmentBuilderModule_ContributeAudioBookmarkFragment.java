/*
 * Supplies the injector for AudioBookmarkFragment. The nested subcomponent is declared on the
 * module, and its factory is stored in the injector map under the fragment's class.
 */
package com.elsavik.di.product;

import com.elsavik.ui.product.fragment.audio.AudioBookmarkFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {
        ProductFragmentBuilderModule_ContributeAudioBookmarkFragment.AudioBookmarkFragmentSubcomponent.class})
public abstract class ProductFragmentBuilderModule_ContributeAudioBookmarkFragment {
    private ProductFragmentBuilderModule_ContributeAudioBookmarkFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(AudioBookmarkFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AudioBookmarkFragmentSubcomponent.Factory builder);

    // Product scope means a scoped binding is created once per subcomponent. Each fragment
    // injection asks the factory for a new subcomponent, so scoped objects are not shared across
    // fragment instances.
    @ProductScope
    @Subcomponent(modules = {ProductModule.class, ProductViewModelModule.class, ProductRepositoryModule.class})
    public interface AudioBookmarkFragmentSubcomponent extends AndroidInjector<AudioBookmarkFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AudioBookmarkFragment> {
        }
    }
}
