/*
 * Supplies the list and pager adapters and the Retrofit service interfaces used by the product,
 * library, search, home and IChing code, through static provider methods on a companion object.
 * None of these bindings has a scope annotation, so Dagger calls the method again for each
 * injection point and each holder gets its own adapter or API proxy. The API providers need a
 * Retrofit instance bound elsewhere in the graph. The pager adapter needs a HomeFragment, so the
 * module works only in a component where both can be resolved.
 */
package com.elsavik.di.product

import com.elsavik.network.category.CategoryApi
import com.elsavik.network.iching.IChingApi
import com.elsavik.network.product.LibraryApi
import com.elsavik.network.product.ProductApi
import com.elsavik.ui.home.adapter.HomeAdapter
import com.elsavik.ui.home.adapter.HomeProductAdapter
import com.elsavik.ui.home.adapter.HomeProductTypePagerAdapter
import com.elsavik.ui.home.fragment.HomeFragment
import com.elsavik.ui.library.adapter.LibraryAdapter
import com.elsavik.ui.product.adapter.BreadCrumbAdapter
import com.elsavik.ui.product.adapter.EpubBookmarkAdapter
import com.elsavik.ui.product.adapter.EpubContentAdapter
import com.elsavik.ui.product.adapter.EpubHighlightsAdapter
import com.elsavik.ui.product.adapter.SubFilterAdapter
import com.elsavik.ui.product.adapter.SubSortAdapter
import com.elsavik.ui.search.adapter.SearchResultAdapter

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
class ProductModule {

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun providesLibraryAdapter(): LibraryAdapter {

            return LibraryAdapter()
        }

        @Provides
        @JvmStatic
        fun providesEpubContentAdapter(): EpubContentAdapter {

            return EpubContentAdapter()
        }

        @Provides
        @JvmStatic
        fun providesEpubHighlightsAdapter(): EpubHighlightsAdapter {

            return EpubHighlightsAdapter()
        }

        @Provides
        @JvmStatic
        fun providesEpubBookmarkAdapter(): EpubBookmarkAdapter {

            return EpubBookmarkAdapter()
        }

        @Provides
        @JvmStatic
        fun providesProductApi(retrofit: Retrofit): ProductApi {
            // Retrofit generates an implementation of the interface from its method annotations,
            // using the base URL and converters configured on the injected instance.
            return retrofit.create(ProductApi::class.java)
        }

        @Provides
        @JvmStatic
        fun providesLibraryApi(retrofit: Retrofit): LibraryApi {
            return retrofit.create(LibraryApi::class.java)
        }

        @Provides
        @JvmStatic
        fun providesIChingApi(retrofit: Retrofit): IChingApi {
            return retrofit.create(IChingApi::class.java)
        }

        @Provides
        @JvmStatic
        fun providesCategoryApi(retrofit: Retrofit): CategoryApi {
            return retrofit.create(CategoryApi::class.java)
        }

        /**
         * Dagger matches bindings by return type, not by method name, so these differently named
         * methods work the same as the providesX ones.
         */
        @Provides
        @JvmStatic
        fun searchResultAdapter(): SearchResultAdapter {

            return SearchResultAdapter()
        }

        @Provides
        @JvmStatic
        fun searchSubFilterAdapter(): SubFilterAdapter {

            return SubFilterAdapter()
        }

        @Provides
        @JvmStatic
        fun searchSubSortAdapter(): SubSortAdapter {

            return SubSortAdapter()
        }

        @Provides
        @JvmStatic
        fun providesBreadCrumbAdapter(): BreadCrumbAdapter {

            return BreadCrumbAdapter()
        }

        /**
         * HomeFragment is taken from the graph, so this binding resolves only where that fragment
         * instance is itself bound, for example in a subcomponent created for it.
         */
        @Provides
        @JvmStatic
        fun providesHomeProductTypePagerAdapter(homeFragment: HomeFragment): HomeProductTypePagerAdapter {
            return HomeProductTypePagerAdapter(homeFragment)
        }

        @Provides
        @JvmStatic
        fun providesHomeAdapter(): HomeAdapter {

            return HomeAdapter()
        }

        @Provides
        @JvmStatic
        fun providesHomeProductAdapter(): HomeProductAdapter {

            return HomeProductAdapter()
        }
    }


}
