/*
 * Declares, through Dagger Android, one generated injector subcomponent for each of the account,
 * sign-in, sign-up, password, splash, plans, profile and settings fragments. Each abstract method
 * names the fragment type to inject. Dagger builds the subcomponent, and the listed modules supply
 * what that fragment's injected members need. Every subcomponent is tagged @UserScope, so scoped
 * bindings inside it are shared only within one injection of that fragment.
 */
package com.elsavik.di.user

import com.elsavik.ui.account.fragment.AccountFragment
import com.elsavik.ui.account.fragment.EditProfileFragment
import com.elsavik.ui.account.fragment.RecoveryPasswordFragment
import com.elsavik.ui.account.fragment.SignInFragment
import com.elsavik.ui.account.fragment.SignUpFragment
import com.elsavik.ui.account.fragment.UpgradePasswordFragment
import com.elsavik.ui.main.SplashFragment
import com.elsavik.ui.plan.fragment.PlansFragment
import com.elsavik.ui.setting.fargment.MainSettingFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class UserFragmentBuilderModule {

    /**
     * These two modules supply the Retrofit API interfaces and the view model map entries; the
     * same pair repeats for every fragment below.
     */
    @UserScope
    @ContributesAndroidInjector(modules = [UserModule::class, UserViewModelModule::class])
    abstract fun contributeASignUpFragment(): SignUpFragment

    @UserScope
    @ContributesAndroidInjector(modules = [UserModule::class, UserViewModelModule::class])
    abstract fun contributeSignInFragment(): SignInFragment

    @UserScope
    @ContributesAndroidInjector(modules = [UserModule::class, UserViewModelModule::class])
    abstract fun contributeSplashFragment(): SplashFragment

    @UserScope
    @ContributesAndroidInjector(modules = [UserModule::class, UserViewModelModule::class])
    abstract fun contributePlansFragment(): PlansFragment

    @UserScope
    @ContributesAndroidInjector(modules = [UserModule::class, UserViewModelModule::class])
    abstract fun contributeRecoveryPasswordFragment(): RecoveryPasswordFragment

    @UserScope
    @ContributesAndroidInjector(modules = [UserModule::class, UserViewModelModule::class])
    abstract fun contributeUpgradePasswordFragment(): UpgradePasswordFragment

    @UserScope
    @ContributesAndroidInjector(modules = [UserModule::class, UserViewModelModule::class])
    abstract fun contributeEditProfileFragment(): EditProfileFragment

    @UserScope
    @ContributesAndroidInjector(modules = [UserModule::class, UserViewModelModule::class])
    abstract fun contributeMainSettingFragment(): MainSettingFragment

    /**
     * Only this injector adds UserRepositoryModule, so the UserRepo and GoalRepo providers are
     * part of this fragment's graph alone.
     */
    @UserScope
    @ContributesAndroidInjector(modules = [UserModule::class, UserViewModelModule::class, UserRepositoryModule::class])
    abstract fun contributeAccountFragment(): AccountFragment

}
