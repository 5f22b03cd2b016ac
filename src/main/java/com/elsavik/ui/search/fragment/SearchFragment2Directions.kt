/*
 * Builds navigation requests that lead from the search screen to five destinations: autocomplete,
 * audio, book and video detail screens, and a search filter screen. Each private data class pairs
 * one navigation action id with a Bundle of arguments. Outside this class, callers reach these
 * classes only through the companion's factory functions, which return them typed as
 * NavDirections. The bundle key strings written here must match the names that the receiving
 * screen reads.
 */
package com.elsavik.ui.search.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elsavik.R
import com.elsavik.model.SearchFilterX
import com.elsavik.model.Sort
import com.elsavik.ui.home.callback.SelectFilterCallback
import com.elsavik.ui.search.callback.FilterSelectItemCallback
import java.io.Serializable

/**
 * The private constructor blocks instances, so the class serves only as a holder for its nested
 * actions and companion.
 */
class SearchFragment2Directions private constructor() {
  /**
   * The default is an empty query, but an explicit null is still written, so the "query" key is
   * then present with a null value.
   */
  private data class ActionSearchFragment2ToAutoCompleteFragment(
    public val query: String? = ""
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_searchFragment2_to_autoCompleteFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changing a returned bundle never alters the
        // action or later reads.
        val result = Bundle()
        result.putString("query", this.query)
        return result
      }
  }

  /**
   * Being a data class, two actions with equal arguments compare equal and share a hash code.
   */
  private data class ActionSearchFragment2ToAudioLandFragment(
    public val bookId: String? = null,
    public val link: String? = null,
    public val isSimilar: Boolean = false
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_searchFragment2_to_audioLandFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bookId", this.bookId)
        result.putString("link", this.link)
        result.putBoolean("isSimilar", this.isSimilar)
        return result
      }
  }

  /**
   * Of the detail actions, only the book action also carries transitionId.
   */
  private data class ActionSearchFragment2ToBookLandFragment2(
    public val bookId: String? = null,
    public val link: String? = null,
    public val isSimilar: Boolean = false,
    public val transitionId: String? = null
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_searchFragment2_to_bookLandFragment2

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bookId", this.bookId)
        result.putString("link", this.link)
        result.putBoolean("isSimilar", this.isSimilar)
        result.putString("transitionId", this.transitionId)
        return result
      }
  }

  private data class ActionSearchFragment2ToVideoLandFragment2(
    public val bookId: String? = null,
    public val link: String? = null,
    public val isSimilar: Boolean = false
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_searchFragment2_to_videoLandFragment2

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bookId", this.bookId)
        result.putString("link", this.link)
        result.putBoolean("isSimilar", this.isSimilar)
        return result
      }
  }

  /**
   * The arrays and both callbacks have no defaults, so every caller must supply them; only query
   * may be left out.
   */
  private data class ActionSearchFragment2ToSearchFilterFragment(
    public val searchFilter: Array<SearchFilterX>,
    public val searchSort: Array<Sort>,
    public val selectFilterCallback: SelectFilterCallback,
    public val filterSelectItemCallback: FilterSelectItemCallback,
    public val query: String? = ""
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_searchFragment2_to_searchFilterFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Passing these arrays to putParcelableArray requires SearchFilterX and Sort to implement
        // Parcelable.
        result.putParcelableArray("search_filter", this.searchFilter)
        result.putParcelableArray("search_sort", this.searchSort)
        // The check is made on the declared callback interface, not the runtime object, so every
        // read takes the same branch. If SelectFilterCallback extends Parcelable, the callback is
        // parcelled; otherwise, if it extends Serializable, it is serialized; otherwise every read
        // of arguments throws.
        if (Parcelable::class.java.isAssignableFrom(SelectFilterCallback::class.java)) {
          result.putParcelable("selectFilterCallback", this.selectFilterCallback as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectFilterCallback::class.java)) {
          result.putSerializable("selectFilterCallback", this.selectFilterCallback as Serializable)
        } else {
          throw UnsupportedOperationException(SelectFilterCallback::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same interface test is applied to FilterSelectItemCallback. A failure here comes
        // after the filter arrays and the first callback are already in the bundle, but the bundle
        // is discarded with the exception.
        if (Parcelable::class.java.isAssignableFrom(FilterSelectItemCallback::class.java)) {
          result.putParcelable("filterSelectItemCallback", this.filterSelectItemCallback as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FilterSelectItemCallback::class.java)) {
          result.putSerializable("filterSelectItemCallback", this.filterSelectItemCallback as
              Serializable)
        } else {
          throw UnsupportedOperationException(FilterSelectItemCallback::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("query", this.query)
        return result
      }
  }

  /**
   * Each factory keeps the same defaults as its action's constructor, so leaving out an argument
   * gives the same result at both levels.
   */
  public companion object {
    public fun actionSearchFragment2ToAutoCompleteFragment(query: String? = ""): NavDirections =
        ActionSearchFragment2ToAutoCompleteFragment(query)

    public fun actionSearchFragment2ToAudioLandFragment(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionSearchFragment2ToAudioLandFragment(bookId, link, isSimilar)

    public fun actionSearchFragment2ToBookLandFragment2(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false,
      transitionId: String? = null
    ): NavDirections = ActionSearchFragment2ToBookLandFragment2(bookId, link, isSimilar,
        transitionId)

    public fun actionSearchFragment2ToVideoLandFragment2(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionSearchFragment2ToVideoLandFragment2(bookId, link, isSimilar)

    /**
     * Any throw for an unsupported callback type happens later, when arguments is read, not when
     * this factory builds the action.
     */
    public fun actionSearchFragment2ToSearchFilterFragment(
      searchFilter: Array<SearchFilterX>,
      searchSort: Array<Sort>,
      selectFilterCallback: SelectFilterCallback,
      filterSelectItemCallback: FilterSelectItemCallback,
      query: String? = ""
    ): NavDirections = ActionSearchFragment2ToSearchFilterFragment(searchFilter, searchSort,
        selectFilterCallback, filterSelectItemCallback, query)
  }
}
