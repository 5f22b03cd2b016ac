/*
 * Provides UserRepo and GoalRepo to the user-scoped graph. Each is cached in a companion field, so
 * the first instance built is returned on every later call.
 */
package com.elsavik.di.user

import android.app.Application
import android.content.SharedPreferences

import com.elsavik.database.MainDataBase
import com.elsavik.network.goal.GoalApi
import com.elsavik.network.user.PlanApi
import com.elsavik.network.user.UserApi
import com.elsavik.repo.goal.GoalRepo
import com.elsavik.repo.main.MainRepo
import com.elsavik.repo.user.UserRepo

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
class UserRepositoryModule {
    @Module
    companion object {
        @Volatile
        private var userRepo: UserRepo? = null

        @Volatile
        private var goalRepo: GoalRepo? = null

        @UserScope
        @Provides
        @JvmStatic
        fun provideUserRepo(
            mainDataBase: MainDataBase,
            sharedPreferences: SharedPreferences,
            userApi: UserApi,
            planApi: PlanApi,
            application: Application,
            mainRepo: MainRepo
        ): UserRepo {
            // Once userRepo is set, later calls ignore their arguments and return the first
            // instance, even when a new subcomponent passes different dependencies.
            if (userRepo == null) {
                userRepo = UserRepo(
                    userApi,
                    planApi,
                    sharedPreferences,
                    mainDataBase,
                    application,
                    mainRepo
                )
            }
            return userRepo!!
        }

        @UserScope
        @Provides
        @JvmStatic
        fun provideGoalRepo(
            mainDataBase: MainDataBase, goalApi: GoalApi, sharedPreferences: SharedPreferences
        ): GoalRepo {
            // This works the same way as provideUserRepo: goalRepo is built once, from the first
            // database, API and preferences it receives.
            if (goalRepo == null) {
                goalRepo = GoalRepo(mainDataBase, goalApi, sharedPreferences)
            }
            return goalRepo!!
        }
    }
}
