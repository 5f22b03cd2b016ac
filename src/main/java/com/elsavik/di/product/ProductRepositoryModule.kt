/*
 * Provides one BookRepo built from the database, ProductApi and SharedPreferences, and caches it
 * in a companion field so it is reused beyond any single ProductScope component.
 */
package com.elsavik.di.product

import android.content.SharedPreferences

import com.elsavik.database.MainDataBase
import com.elsavik.network.product.ProductApi
import com.elsavik.repo.products.book.BookRepo

import dagger.Module
import dagger.Provides

@Module
class ProductRepositoryModule {

    @Module
    companion object {

        @Volatile
        private var bookRepo: BookRepo? = null

        @ProductScope
        @Provides
        @JvmStatic
        fun provideGoalRepo(
            mainDataBase: MainDataBase,
            productApi: ProductApi,
            sharedPreferences: SharedPreferences
        ): BookRepo {

            // Only the first call constructs the repo; later calls return the cached one and
            // ignore the arguments passed in.
            if (bookRepo == null) {
                bookRepo = BookRepo(mainDataBase, productApi, sharedPreferences)
            }
            return bookRepo!!
        }
    }


}
