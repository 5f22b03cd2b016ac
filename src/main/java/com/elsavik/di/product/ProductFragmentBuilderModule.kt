/*
 * Registers a dagger.android injector for each fragment class listed. Every method makes Dagger
 * generate a separate subcomponent for its fragment type, scoped with @ProductScope and holding
 * ProductModule, ProductViewModelModule and ProductRepositoryModule. Dagger binds that
 * subcomponent's factory into the map keyed by fragment class. Because contributeMainActivity
 * installs this module, these subcomponents are children of the MainActivity subcomponent and can
 * use its bindings. A fragment's members are filled when it is injected through that map.
 */
package com.elsavik.di.product

import com.elsavik.ui.category.fragment.CategoryProductFragment
import com.elsavik.ui.home.HomeGlobalFilterBottomSheetFragment
import com.elsavik.ui.home.fragment.AllAuthoritiesFragment
import com.elsavik.ui.home.fragment.CategoryListFragment
import com.elsavik.ui.home.fragment.FeatureProductFragment
import com.elsavik.ui.home.fragment.FeatureProductListFragment
import com.elsavik.ui.home.fragment.HomeFragment
import com.elsavik.ui.home.fragment.HomePageFragment
import com.elsavik.ui.home.fragment.SubCategoryFragment
import com.elsavik.ui.iching.IChingFragment
import com.elsavik.ui.library.frament.LibraryFragment
import com.elsavik.ui.library.frament.WishListFragment
import com.elsavik.ui.product.AuthorLandFragment
import com.elsavik.ui.product.dialog.AudioSampleContentBottomSheetFragment
import com.elsavik.ui.product.dialog.VideoSampleContentBottomSheetFragment
import com.elsavik.ui.product.fragment.AudioBookFragment
import com.elsavik.ui.product.fragment.AudioLandFragment
import com.elsavik.ui.product.fragment.BookLandFragment2
import com.elsavik.ui.product.fragment.EpubOutlineFragment
import com.elsavik.ui.product.fragment.ProductDetailFragment
import com.elsavik.ui.product.fragment.ProductObjectSaBottomSheetFragment
import com.elsavik.ui.product.fragment.SubFilterFragment
import com.elsavik.ui.product.fragment.SubSortFragment
import com.elsavik.ui.product.fragment.VideoLandFragment
import com.elsavik.ui.product.fragment.audio.AudioBookmarkFragment
import com.elsavik.ui.product.fragment.audio.AudioOutlineBottomSheetFragment
import com.elsavik.ui.product.fragment.audio.AudioTocFragment
import com.elsavik.ui.product.fragment.epub.EpubFragment
import com.elsavik.ui.product.fragment.pdf.PdfFragment
import com.elsavik.ui.product.fragment.video.VideoFragment
import com.elsavik.ui.search.SearchFilterFragment
import com.elsavik.ui.search.fragment.AutoCompleteFragment
import com.elsavik.ui.search.fragment.SearchFragment
import com.elsavik.ui.search.fragment.SearchFragment2
import com.elsavik.ui.search.fragment.SearchFragmentType
import com.elsavik.ui.search.fragment.land.AllReviewsFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The class is abstract because Dagger only reads the annotated signatures. The methods are never
 * called, so each must stay abstract and take no parameters.
 */
@Module
abstract class ProductFragmentBuilderModule {

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeHomePageFragment(): HomePageFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeSubCategoryFragment(): SubCategoryFragment

    /**
     * The order of modules in the array has no effect because Dagger merges them. Two modules that
     * bind the same key here would cause a duplicate-binding error.
     */
    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeCategoryListFragment(): CategoryListFragment

    /**
     * The map key is the exact class in the return type. Injecting a subclass of
     * FeatureProductListFragment finds no factory unless that subclass has its own method.
     */
    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeFeatureProductListFragment(): FeatureProductListFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeFeatureProductFragment(): FeatureProductFragment

    /**
     * Returning the same fragment type from two methods gives two map entries with one key, which
     * Dagger rejects at compile time.
     */
    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeHomeFragment(): HomeFragment

    /**
     * Parent bindings are visible here: AppModule's MainApi, SharedPreferences, theme string and
     * ConnectivityManager can be injected into AuthorLandFragment without being listed in these
     * modules.
     */
    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeAuthorLandFragment(): AuthorLandFragment


    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeHomeGlobalFilterBottomSheetFragment(): HomeGlobalFilterBottomSheetFragment


    /**
     * The subcomponent does not cache unscoped bindings from these modules, so two requests within
     * one fragment's injection still produce two objects.
     */
    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeBookLandFragment2(): BookLandFragment2

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeAllAuthoritiesFragment(): AllAuthoritiesFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeProductDetailFragment(): ProductDetailFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeProductObjectSaBottomSheetFragment(): ProductObjectSaBottomSheetFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeAudioSampleContentBottomSheetFragment(): AudioSampleContentBottomSheetFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeVideoSampleContentBottomSheetFragment(): VideoSampleContentBottomSheetFragment

    /**
     * The multi-line array below lists the same three modules as the one-line form used elsewhere;
     * only the layout differs.
     */
    @ProductScope
    @ContributesAndroidInjector(
        modules = [
            ProductModule::class,
            ProductViewModelModule::class,
            ProductRepositoryModule::class
        ]
    )
    abstract fun contributeAudioBookmarkFragment(): AudioBookmarkFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [
            ProductModule::class,
            ProductViewModelModule::class,
            ProductRepositoryModule::class
        ]
    )
    abstract fun contributeAudioTocFragment(): AudioTocFragment


    @ProductScope
    @ContributesAndroidInjector(
        modules = [
            ProductModule::class,
            ProductViewModelModule::class,
            ProductRepositoryModule::class
        ]
    )
    abstract fun contributeAudioOutlineBottomSheetFragment(): AudioOutlineBottomSheetFragment

    /**
     * Each fragment here gets its own copy of the three modules' bindings, so a change to any of
     * them affects all listed fragments at once.
     */
    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeEpubFragment(): EpubFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeVideoFragment(): VideoFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributePdfFragment(): PdfFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeAllReviewsFragment(): AllReviewsFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeCategoryProductFragment(): CategoryProductFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeSearchFilterFragment(): SearchFilterFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeSubFilterFragment(): SubFilterFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeSubSortFragment(): SubSortFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeEpubOutlineFragment(): EpubOutlineFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeVideoLandFragment(): VideoLandFragment

    /**
     * If a fragment class appears in no builder module, dagger.android throws
     * IllegalArgumentException at runtime when that fragment is injected.
     */
    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeAudioLandFragment(): AudioLandFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeAudioBookFragment(): AudioBookFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeIChingFragment(): IChingFragment

    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeLibraryFragment(): LibraryFragment

    /**
     * Kotlin's annotation argument syntax allows the trailing comma after the modules array, and
     * it changes nothing.
     */
    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeWishListFragment(): WishListFragment


    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeSearchFragment(): SearchFragment


    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeSearchFragmentType(): SearchFragmentType


    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeSearchFragment2(): SearchFragment2


    @ProductScope
    @ContributesAndroidInjector(
        modules = [ProductModule::class, ProductViewModelModule::class, ProductRepositoryModule::class],
    )
    abstract fun contributeAutoCompleteFragment(): AutoCompleteFragment


}
