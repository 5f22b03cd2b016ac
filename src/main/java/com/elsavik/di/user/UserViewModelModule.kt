/*
 * Adds UserViewModel and GoalViewModel to Dagger's multibound ViewModel map, keyed through
 * ViewModelKey by their classes, so injected code can look either up by class.
 */
package com.elsavik.di.user

import androidx.lifecycle.ViewModel

import com.elsavik.di.ViewModelKey
import com.elsavik.viewmodel.goal.GoalViewModel
import com.elsavik.viewmodel.user.UserViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class UserViewModelModule {

    @Binds
    @UserScope
    @IntoMap
    @ViewModelKey(UserViewModel::class)
    abstract fun bindUserViewModelModule(userViewModel: UserViewModel): ViewModel

    @Binds
    @UserScope
    @IntoMap
    @ViewModelKey(GoalViewModel::class)
    abstract fun bindGoalViewModelModule(goalViewModel: GoalViewModel): ViewModel



}
