/*
 * Carries the arguments for the sub-filter screen through navigation by packing them into a Bundle
 * and rebuilding them from one. toBundle writes each field under a fixed string key and fromBundle
 * reads the same keys back, so the key names in both methods must stay in step. sortFilter and
 * searchFilter are required: fromBundle throws IllegalArgumentException when either is missing or
 * null. allFilters falls back to null and query to an empty string.
 */
package com.elsavik.ui.product.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavik.model.SearchFilterX
import com.elsavik.model.Sort
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class SubFilterFragmentArgs(
    val sortFilter: Array<Sort>,
    val searchFilter: SearchFilterX,
    val allFilters: Array<SearchFilterX>? = null,
    val query: String? = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("sortFilter", this.sortFilter)
        // searchFilter is stored as Parcelable when SearchFilterX implements it, else as
        // Serializable; if it implements neither, the call fails at runtime with
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(SearchFilterX::class.java)) {
            result.putParcelable("searchFilter", this.searchFilter as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchFilterX::class.java)) {
            result.putSerializable("searchFilter", this.searchFilter as Serializable)
        } else {
            throw UnsupportedOperationException(SearchFilterX::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
        }

        // A null allFilters is still written under its key, so fromBundle finds the key and reads
        // back null.
        result.putParcelableArray("allFilters", this.allFilters)
        result.putString("query", this.query)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubFilterFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the app's own Parcelable classes,
            // such as Sort and SearchFilterX.
            bundle.classLoader = SubFilterFragmentArgs::class.java.classLoader
            val __sortFilter : Array<Sort>?
            if (bundle.containsKey("sortFilter")) {
                // getParcelableArray returns Array<Parcelable>, so each element is cast to Sort
                // and copied into a new typed array; any element that is not a Sort throws
                // ClassCastException.
                __sortFilter = bundle.getParcelableArray("sortFilter")?.map { it as Sort }?.toTypedArray()
                if (__sortFilter == null) {
                    throw IllegalArgumentException("Argument \"sortFilter\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sortFilter\" is missing and does not have an android:defaultValue")
            }
            val __searchFilter : SearchFilterX?
            if (bundle.containsKey("searchFilter")) {
                if (Parcelable::class.java.isAssignableFrom(SearchFilterX::class.java) ||
                    Serializable::class.java.isAssignableFrom(SearchFilterX::class.java)) {
                    // bundle.get returns whichever form toBundle stored, so this one cast covers
                    // both the Parcelable and the Serializable case.
                    __searchFilter = bundle.get("searchFilter") as SearchFilterX?
                } else {
                    throw UnsupportedOperationException(SearchFilterX::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__searchFilter == null) {
                    throw IllegalArgumentException("Argument \"searchFilter\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"searchFilter\" is missing and does not have an android:defaultValue")
            }
            val __allFilters : Array<SearchFilterX>?
            if (bundle.containsKey("allFilters")) {
                __allFilters = bundle.getParcelableArray("allFilters")?.map { it as SearchFilterX }?.toTypedArray()
            } else {
                __allFilters = null
            }
            val __query : String?
            if (bundle.containsKey("query")) {
                __query = bundle.getString("query")
            } else {
                __query = ""
            }
            return SubFilterFragmentArgs(__sortFilter, __searchFilter, __allFilters, __query)
        }
    }
}
