/*
 * Builds the navigation actions that leave the search filter screen. The outer constructor and
 * both action classes are private, so instances come only from the companion factories, each
 * returning a NavDirections. The actionId picks the destination, and the arguments Bundle is
 * rebuilt on every read of the property. Both sub-screen actions carry the sort array, an optional
 * array of all filters and the query; the sub-filter action also carries a single filter. The pop
 * action carries only its id.
 */
package com.elsavik.ui.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elsavik.R
import com.elsavik.model.SearchFilterX
import com.elsavik.model.Sort
import java.io.Serializable

class SearchFilterFragmentDirections private constructor() {
  private data class ActionSearchFilterFragmentToSubFilterFragment(
    val sortFilter: Array<Sort>,
    val searchFilter: SearchFilterX,
    val allFilters: Array<SearchFilterX>? = null,
    val query: String? = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchFilterFragment_to_subFilterFragment

    /**
     * No Bundle is cached: every access creates and fills a new one from the current fields.
     */
    override val arguments: Bundle

      get() {
      val result = Bundle()
      result.putParcelableArray("sortFilter", this.sortFilter)
      // This tests the declared type SearchFilterX, not the instance. If that type is neither
      // Parcelable nor Serializable, reading arguments throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(SearchFilterX::class.java)) {
        result.putParcelable("searchFilter", this.searchFilter as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SearchFilterX::class.java)) {
        result.putSerializable("searchFilter", this.searchFilter as Serializable)
      } else {
        throw UnsupportedOperationException(SearchFilterX::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // When allFilters is null, the key is still written with a null value, so the receiving
      // screen sees the key as present.
      result.putParcelableArray("allFilters", this.allFilters)
      result.putString("query", this.query)
      return result
    }
  }

  private data class ActionSearchFilterFragmentToSubSortFragment(
    val sortFilter: Array<Sort>,
    val allFilters: Array<SearchFilterX>? = null,
    val query: String? = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchFilterFragment_to_subSortFragment

    override val arguments: Bundle

      get() {
      val result = Bundle()
      result.putParcelableArray("sortFilter", this.sortFilter)
      result.putParcelableArray("allFilters", this.allFilters)
      result.putString("query", this.query)
      return result
    }
  }

  companion object {
    fun actionSearchFilterFragmentToSubFilterFragment(
      sortFilter: Array<Sort>,
      searchFilter: SearchFilterX,
      allFilters: Array<SearchFilterX>? = null,
      query: String? = ""
    ): NavDirections =
        ActionSearchFilterFragmentToSubFilterFragment(sortFilter, searchFilter, allFilters, query)

    fun actionSearchFilterFragmentToSubSortFragment(
      sortFilter: Array<Sort>,
      allFilters: Array<SearchFilterX>? = null,
      query: String? = ""
    ): NavDirections =
        ActionSearchFilterFragmentToSubSortFragment(sortFilter, allFilters, query)

    /**
     * Carries no arguments; only the action id is handed to the navigator.
     */
    fun actionPopOutSearchFilter(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pop_out_search_filter)
  }
}
