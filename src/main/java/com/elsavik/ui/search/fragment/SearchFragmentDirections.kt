/*
 * Builds the navigation requests that leave the search screen for the epub, audiobook, PDF,
 * BookLand, AudioLand, VideoLand, plans and search filter destinations. Each companion factory
 * wraps its arguments in a private data class that implements NavDirections. That class pairs a
 * fixed action resource id with a Bundle, which is built anew on every read of arguments. Anything
 * reading that Bundle must use the same key strings written here. Types that could be Parcelable
 * or Serializable are tested at run time, so the branch used to store them depends on the class
 * and not on the value.
 */
package com.elsavik.ui.search.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elsavik.R
import com.elsavik.model.Chapter
import com.elsavik.model.SearchFilterX
import com.elsavik.model.Sort
import com.elsavik.network.user.PurchasedPlan
import com.elsavik.ui.home.callback.SelectFilterCallback
import com.elsavik.ui.search.callback.FilterSelectItemCallback
import java.io.Serializable

/**
 * The private constructor means the outer class is never instantiated, so the companion factories
 * are the only way to get these directions.
 */
class SearchFragmentDirections private constructor() {
    /**
     * The single property is named Intent after its type, and it is stored under the key "Intent".
     */
    private data class ActionSearchFragmentToEpubFragment(
        val Intent: Intent
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_epubFragment

        override val arguments: Bundle
            /**
             * Every cast below sits behind an isAssignableFrom check on the same class, so it only
             * runs for a type that implements the target interface. The annotation only silences
             * the static cast warning.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Intent implements Parcelable on Android, so this first branch is the one taken.
                // The Serializable and throwing branches only matter for a type that fits neither.
                if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
                    result.putParcelable("Intent", this.Intent as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
                    result.putSerializable("Intent", this.Intent as Serializable)
                } else {
                    // Because this is inside a getter, the exception surfaces when arguments is
                    // read, not when the directions object is created.
                    throw UnsupportedOperationException(Intent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionSearchFragmentToAudioBookFragment(
        val id: String,
        val chapter: Chapter? = null,
        val isSample: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_audioBookFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // id is the only non-nullable argument of this action, so the key "id" always
                // holds a real string.
                result.putString("id", this.id)
                // Unlike the Intent action, there is no throwing else branch here. If Chapter fit
                // neither interface, the "chapter" key would simply be absent. A null chapter is
                // stored as a null entry under the key.
                if (Parcelable::class.java.isAssignableFrom(Chapter::class.java)) {
                    result.putParcelable("chapter", this.chapter as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Chapter::class.java)) {
                    result.putSerializable("chapter", this.chapter as Serializable?)
                }
                // isSample defaults to false, so an omitted flag still writes an explicit false
                // entry.
                result.putBoolean("isSample", this.isSample)
                return result
            }
    }

    private data class ActionSearchFragmentToPdfFragment(
        val uri: Uri? = null,
        val productTitle: String? = null,
        val productId: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_pdfFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Uri is Parcelable on Android, so the first branch is used. A null uri, which is
                // the default, is put as a null entry rather than being skipped.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("uri", this.uri as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("uri", this.uri as Serializable?)
                }
                result.putString("productTitle", this.productTitle)
                result.putString("productId", this.productId)
                return result
            }
    }

    private data class ActionSearchFragmentToBookLandFragment2(
        val bookId: String? = null,
        val link: String? = null,
        val isSimilar: Boolean = false,
        val transitionId: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_bookLandFragment2

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Every argument is written even when it is null, so each of the four keys is
                // present in the Bundle. For example, calling the factory with no arguments yields
                // bookId, link and transitionId as null and isSimilar as false.
                result.putString("bookId", this.bookId)
                result.putString("link", this.link)
                result.putBoolean("isSimilar", this.isSimilar)
                result.putString("transitionId", this.transitionId)
                return result
            }
    }

    private data class ActionSearchFragmentToAudioLandFragment(
        val bookId: String? = null,
        val link: String? = null,
        val isSimilar: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_audioLandFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // This uses the same three keys and defaults as the BookLand action, without
                // transitionId.
                result.putString("bookId", this.bookId)
                result.putString("link", this.link)
                result.putBoolean("isSimilar", this.isSimilar)
                return result
            }
    }

    private data class ActionSearchFragmentToVideoLandFragment(
        val bookId: String? = null,
        val link: String? = null,
        val isSimilar: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_videoLandFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The key layout is identical to the AudioLand action; only actionId differs,
                // which selects a different destination.
                result.putString("bookId", this.bookId)
                result.putString("link", this.link)
                result.putBoolean("isSimilar", this.isSimilar)
                return result
            }
    }

    private data class ActionSearchFragmentToPlansFragment2(
        val purchasePlan: Array<PurchasedPlan>? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_plansFragment2

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The whole array goes in as one Parcelable array entry. A null purchasePlan, the
                // default, becomes a null entry under "purchasePlan".
                result.putParcelableArray("purchasePlan", this.purchasePlan as Array<Parcelable>?)
                return result
            }
    }

    /**
     * Two arrays and two callbacks are required. Only query has a default, and that default is an
     * empty string rather than null.
     */
    private data class ActionSearchFragmentToSearchFilterFragment(
        val searchFilter: Array<SearchFilterX>,
        val searchSort: Array<Sort>,
        val selectFilterCallback: SelectFilterCallback,
        val filterSelectItemCallback: FilterSelectItemCallback,
        val query: String? = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_searchFilterFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // These keys use snake case, unlike the camel-case keys used for the callbacks and
                // query in this same Bundle.
                result.putParcelableArray("search_filter", this.searchFilter as Array<Parcelable>)
                result.putParcelableArray("search_sort", this.searchSort as Array<Parcelable>)
                // Each callback type must implement Parcelable or Serializable. Otherwise reading
                // arguments throws for that type, so both callback types are checked in order
                // before query is written.
                if (Parcelable::class.java.isAssignableFrom(SelectFilterCallback::class.java)) {
                    result.putParcelable("selectFilterCallback", this.selectFilterCallback as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SelectFilterCallback::class.java)) {
                    result.putSerializable("selectFilterCallback", this.selectFilterCallback as Serializable)
                } else {
                    throw UnsupportedOperationException(SelectFilterCallback::class.java.name
                            +" must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(FilterSelectItemCallback::class.java)) {
                    result.putParcelable("filterSelectItemCallback", this.filterSelectItemCallback as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FilterSelectItemCallback::class.java)) {
                    result.putSerializable("filterSelectItemCallback",
                        this.filterSelectItemCallback as Serializable)
                } else {
                    throw UnsupportedOperationException(FilterSelectItemCallback::class.java.name
                            +" must implement Parcelable or Serializable or must be an Enum.")
                }
                // An omitted query is put as the empty-string default, while an explicit null is
                // stored as null. The receiver can therefore see either value.
                result.putString("query", this.query)
                return result
            }
    }

    /**
     * The factories return the NavDirections interface, which hides the private classes. Because
     * those classes are data classes, two requests with equal arguments compare equal.
     */
    companion object {
        fun actionSearchFragmentToEpubFragment(Intent: Intent): NavDirections =
                ActionSearchFragmentToEpubFragment(Intent)

        /**
         * Only id must be supplied. Chapter and isSample fall back to null and false, matching the
         * defaults of the wrapped class.
         */
        fun actionSearchFragmentToAudioBookFragment(
            id: String,
            chapter: Chapter? = null,
            isSample: Boolean = false
        ): NavDirections = ActionSearchFragmentToAudioBookFragment(id, chapter, isSample)

        fun actionSearchFragmentToPdfFragment(
            uri: Uri? = null,
            productTitle: String? = null,
            productId: String? = null
        ): NavDirections = ActionSearchFragmentToPdfFragment(uri, productTitle, productId)

        fun actionSearchFragmentToBookLandFragment2(
            bookId: String? = null,
            link: String? = null,
            isSimilar: Boolean = false,
            transitionId: String? = null
        ): NavDirections = ActionSearchFragmentToBookLandFragment2(bookId, link, isSimilar, transitionId)

        fun actionSearchFragmentToAudioLandFragment(
            bookId: String? = null,
            link: String? = null,
            isSimilar: Boolean = false
        ): NavDirections = ActionSearchFragmentToAudioLandFragment(bookId, link, isSimilar)

        fun actionSearchFragmentToVideoLandFragment(
            bookId: String? = null,
            link: String? = null,
            isSimilar: Boolean = false
        ): NavDirections = ActionSearchFragmentToVideoLandFragment(bookId, link, isSimilar)

        /**
         * Passing no argument produces directions whose Bundle holds a null plan array.
         */
        fun actionSearchFragmentToPlansFragment2(purchasePlan: Array<PurchasedPlan>? = null):
                NavDirections = ActionSearchFragmentToPlansFragment2(purchasePlan)

        /**
         * All of the filter and sort data and both callbacks go through this call unchanged, and
         * query keeps its empty-string default when omitted.
         */
        fun actionSearchFragmentToSearchFilterFragment(
            searchFilter: Array<SearchFilterX>,
            searchSort: Array<Sort>,
            selectFilterCallback: SelectFilterCallback,
            filterSelectItemCallback: FilterSelectItemCallback,
            query: String? = ""
        ): NavDirections = ActionSearchFragmentToSearchFilterFragment(searchFilter,
                searchSort, selectFilterCallback, filterSelectItemCallback, query)
    }
}
