/*
 * Supplies the shared objects that MainActivity's subcomponent injects: a Room database, shared
 * preferences and a theme string read from them, a Retrofit client with the MainApi proxy built on
 * it, the connectivity manager and a permission helper. The providers sit in a companion object
 * marked @Module with @JvmStatic, so Dagger calls them statically and never creates an AppModule.
 * None of them is scoped, so each request runs its provider again. Only the database is reused,
 * through a cached companion field.
 */
package com.elsavik.di

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.content.SharedPreferences

import androidx.room.Room

import com.google.gson.GsonBuilder
import com.elsavik.database.MainDataBase
import com.elsavik.network.NetworkConnectionInterceptor
import com.elsavik.network.main.MainApi
import com.elsavik.permissions.PermissionHelper
import com.elsavik.permissions.Permissions
import com.elsavik.ui.main.activity.MainActivity

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AppModule {

    @Module
    companion object {

        @Volatile
        private var mainDataBase: MainDataBase? = null

        @Provides
        @JvmStatic
        fun providesMainDatabase(application: Application): MainDataBase {
            if (mainDataBase == null) {
                // When the schema version changes with no migration, Room rebuilds the tables and
                // drops the stored rows. Queries on the main thread are allowed instead of
                // throwing.
                mainDataBase = Room.databaseBuilder(
                    application,
                    MainDataBase::class.java,
                    "com.libra.DATABASE_NAME12"
                ).fallbackToDestructiveMigration().allowMainThreadQueries().build()
            }
            return mainDataBase!!
        }

        @Provides
        @JvmStatic
        fun providesSharedPreferences(
            application: Application,
        ): SharedPreferences {
            return application.getSharedPreferences("org.readium.r2.settings", Context.MODE_PRIVATE)

        }

        @Provides
        @JvmStatic
        fun providesTheme(
            sharedPreferences: SharedPreferences,
        ): String {
            // A missing key already yields THEME_DEFAULT; the elvis only satisfies getString's
            // nullable return type.
            return sharedPreferences.getString("PREF_THEME","THEME_DEFAULT") ?: "THEME_DEFAULT"
        }

        @Provides
        @JvmStatic
        fun providesRetrofitInstance(application: Application): Retrofit {

            // Connecting may take up to one minute, reads 30 seconds and writes 15 seconds; the
            // interceptor sees every request.
            val client: OkHttpClient = OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(NetworkConnectionInterceptor(application))
                .build()
            val gson = GsonBuilder()
                .setLenient()
                .create()
            // The system property elsavik.backend.url points the app at another server (the backend
            // stand-in on 127.0.0.1); without it the app's own host is used.
            return Retrofit.Builder().baseUrl(System.getProperty("elsavik.backend.url", "https://bookstore.example"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }

        @Provides
        @JvmStatic
        fun providesUserApi(retrofit: Retrofit): MainApi {
            return retrofit.create(MainApi::class.java)
        }


        @Provides
        @JvmStatic
        fun providesConnectivityManager(
            application: Application
        ): ConnectivityManager {
            return application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }

        /**
         * The MainActivity argument comes from the subcomponent that contributeMainActivity
         * generates, which installs this module.
         */
        @Provides
        @JvmStatic
        fun providersPermissionHelper(
            mainActivity: MainActivity
        ): PermissionHelper {
            return PermissionHelper(mainActivity, Permissions(mainActivity))
        }
    }

}
