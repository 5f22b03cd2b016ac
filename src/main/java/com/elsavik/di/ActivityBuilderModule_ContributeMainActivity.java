/*
 * Sets up MainActivity injection under dagger.android. It declares a Singleton-scoped
 * subcomponent, built from the app, setting, user, product and view model modules, that implements
 * AndroidInjector<MainActivity>. It also binds that subcomponent's factory into the
 * injector-factory map under the key MainActivity.class, so a request to inject a MainActivity
 * finds this factory and builds the subcomponent from it.
 */
package com.elsavik.di;

import com.elsavik.di.main.MainViewModelModule;
import com.elsavik.di.product.ProductFragmentBuilderModule;
import com.elsavik.di.setting.SettingFragmentBuilderModule;
import com.elsavik.di.setting.SettingModule;
import com.elsavik.di.setting.SettingViewModelModule;
import com.elsavik.di.user.UserFragmentBuilderModule;
import com.elsavik.ui.main.activity.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

@Module(subcomponents = ActivityBuilderModule_ContributeMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ContributeMainActivity {
    /**
     * The constructor is private so the module cannot be instantiated; Dagger reads only its
     * annotations and abstract binding.
     */
    private ActivityBuilderModule_ContributeMainActivity() {}

    @Subcomponent(modules = {AppModule.class, SettingModule.class, SettingFragmentBuilderModule.class, UserFragmentBuilderModule.class, ProductFragmentBuilderModule.class, SettingViewModelModule.class, MainViewModelModule.class})
    @Singleton
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainActivity> {}
    }

    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory factory);
}
