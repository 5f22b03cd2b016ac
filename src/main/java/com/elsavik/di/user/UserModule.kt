/*
 * Supplies UserApi, PlanApi and GoalApi implementations, each created by Retrofit from the
 * Retrofit instance that the enclosing graph provides.
 */
package com.elsavik.di.user

import com.elsavik.network.goal.GoalApi
import com.elsavik.network.user.PlanApi
import com.elsavik.network.user.UserApi

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

import retrofit2.Retrofit

@Module
class UserModule {
    @Module
    companion object {
        /**
         *   methods of  Api
         */
        @JvmStatic
        @Provides
        fun providesUserApi(retrofit: Retrofit): UserApi =
            retrofit.create(UserApi::class.java)

        @JvmStatic
        @Provides
        fun providesPlanApi(retrofit: Retrofit): PlanApi =
            retrofit.create(PlanApi::class.java)

        @JvmStatic
        @Provides
        fun providesGoalApi(retrofit: Retrofit): GoalApi =
            retrofit.create(GoalApi::class.java)

    }
}
