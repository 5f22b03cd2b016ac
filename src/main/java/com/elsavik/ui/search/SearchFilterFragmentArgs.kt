/*
 * Converts the search filter screen's arguments between a Bundle and a typed object, and back.
 * toBundle writes each field under a fixed string key, and fromBundle reads the same keys, so the
 * key strings in both methods must stay in step. The two arrays and the two callbacks are
 * required: a missing key or a null value makes fromBundle throw IllegalArgumentException. The
 * query is optional and falls back to an empty string. Each callback is stored as a Parcelable or
 * a Serializable, chosen at runtime by a reflective check on its declared interface.
 */
package com.elsavik.ui.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavik.model.SearchFilterX
import com.elsavik.model.Sort
import com.elsavik.ui.home.callback.SelectFilterCallback
import com.elsavik.ui.search.callback.FilterSelectItemCallback
import java.io.Serializable

/**
 * Because this is a data class with Array properties, equality compares the arrays by reference,
 * so two instances built from equal but distinct arrays are not equal.
 */
data class SearchFilterFragmentArgs(
  val searchFilter: Array<SearchFilterX>,
  val searchSort: Array<Sort>,
  val selectFilterCallback: SelectFilterCallback,
  val filterSelectItemCallback: FilterSelectItemCallback,
  val query: String? = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("search_filter", this.searchFilter)
    result.putParcelableArray("search_sort", this.searchSort)
    // The check is made on the declared interface, not on the runtime object. If
    // SelectFilterCallback extends neither Parcelable nor Serializable, this always throws, even
    // when the passed instance implements one of them.
    if (Parcelable::class.java.isAssignableFrom(SelectFilterCallback::class.java)) {
      result.putParcelable("selectFilterCallback", this.selectFilterCallback as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SelectFilterCallback::class.java)) {
      result.putSerializable("selectFilterCallback", this.selectFilterCallback as
          Serializable)
    } else {
      throw UnsupportedOperationException(SelectFilterCallback::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(FilterSelectItemCallback::class.java)) {
      result.putParcelable("filterSelectItemCallback", this.filterSelectItemCallback as
          Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FilterSelectItemCallback::class.java)
        ) {
      result.putSerializable("filterSelectItemCallback", this.filterSelectItemCallback as
          Serializable)
    } else {
      throw UnsupportedOperationException(FilterSelectItemCallback::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null query is stored as a null value under a present key, so fromBundle reads it back as
    // null, not as the empty-string default.
    result.putString("query", this.query)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchFilterFragmentArgs {
      // Without this class loader, the bundle could fail to find this app's Parcelable classes
      // when it unmarshals the arrays and callbacks below.
      bundle.classLoader = SearchFilterFragmentArgs::class.java.classLoader
      val __searchFilter : Array<SearchFilterX>?
      if (bundle.containsKey("search_filter")) {
        // getParcelableArray returns an Array<Parcelable>, so each element is cast one by one; an
        // element of another type throws ClassCastException here. A stored null becomes null and
        // is rejected just below.
        __searchFilter = bundle.getParcelableArray("search_filter")?.map{it as SearchFilterX}
            ?.toTypedArray()
        if (__searchFilter == null) {
          throw IllegalArgumentException("Argument \"search_filter\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"search_filter\" is missing and does not have an android:defaultValue")
      }
      val __searchSort : Array<Sort>?
      if (bundle.containsKey("search_sort")) {
        __searchSort = bundle.getParcelableArray("search_sort")?.map{it as Sort}?.toTypedArray()
        if (__searchSort == null) {
          throw IllegalArgumentException("Argument \"search_sort\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"search_sort\" is missing and does not have an android:defaultValue")
      }
      val __selectFilterCallback : SelectFilterCallback?
      if (bundle.containsKey("selectFilterCallback")) {
        // Repeats the type check from toBundle, so a value is read only under the same condition
        // that would let it be written.
        if (Parcelable::class.java.isAssignableFrom(SelectFilterCallback::class.java) ||
            Serializable::class.java.isAssignableFrom(SelectFilterCallback::class.java)) {
          // bundle.get returns the value whichever form it was stored in. The cast is to a
          // nullable type, so a stored null reaches the explicit check below instead of failing in
          // the cast.
          __selectFilterCallback = bundle.get("selectFilterCallback") as SelectFilterCallback?
        } else {
          throw UnsupportedOperationException(SelectFilterCallback::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectFilterCallback == null) {
          throw IllegalArgumentException("Argument \"selectFilterCallback\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectFilterCallback\" is missing and does not have an android:defaultValue")
      }
      val __filterSelectItemCallback : FilterSelectItemCallback?
      if (bundle.containsKey("filterSelectItemCallback")) {
        if (Parcelable::class.java.isAssignableFrom(FilterSelectItemCallback::class.java) ||
            Serializable::class.java.isAssignableFrom(FilterSelectItemCallback::class.java)) {
          __filterSelectItemCallback = bundle.get("filterSelectItemCallback") as
              FilterSelectItemCallback?
        } else {
          throw UnsupportedOperationException(FilterSelectItemCallback::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__filterSelectItemCallback == null) {
          throw IllegalArgumentException("Argument \"filterSelectItemCallback\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filterSelectItemCallback\" is missing and does not have an android:defaultValue")
      }
      val __query : String?
      if (bundle.containsKey("query")) {
        __query = bundle.getString("query")
      } else {
        __query = ""
      }
      return SearchFilterFragmentArgs(__searchFilter, __searchSort, __selectFilterCallback,
          __filterSelectItemCallback, __query)
    }
  }
}
