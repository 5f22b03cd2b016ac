/*
 * Carries the sort screen's arguments in and out of a Bundle: toBundle writes all three keys, and
 * fromBundle reads them back. It requires a non-null sortFilter, while allFilters falls back to
 * null and query to an empty string when their keys are absent.
 */
package com.elsavik.ui.product.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.elsavik.model.SearchFilterX
import com.elsavik.model.Sort
import kotlin.jvm.JvmStatic

data class SubSortFragmentArgs(
    val sortFilter: Array<Sort>,
    val allFilters: Array<SearchFilterX>? = null,
    val query: String? = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("sortFilter", sortFilter)
        // Written even when null, so fromBundle finds the key and reads back null.
        result.putParcelableArray("allFilters", allFilters)
        result.putString("query", query)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubSortFragmentArgs {
            // Set before reading so the Parcelable Sort and SearchFilterX elements can be
            // unmarshalled; each element is then cast, so a wrong type throws ClassCastException.
            bundle.classLoader = SubSortFragmentArgs::class.java.classLoader
            val __sortFilter : Array<Sort>?
            if (bundle.containsKey("sortFilter")) {
                __sortFilter = bundle.getParcelableArray("sortFilter")?.map { it as Sort }?.toTypedArray()
                if (__sortFilter == null) {
                    throw IllegalArgumentException("Argument \"sortFilter\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sortFilter\" is missing and does not have an android:defaultValue")
            }
            val __allFilters : Array<SearchFilterX>?
            if (bundle.containsKey("allFilters")) {
                __allFilters = bundle.getParcelableArray("allFilters")?.map { it as SearchFilterX }?.toTypedArray()
            } else {
                __allFilters = null
            }
            val __query : String?
            if (bundle.containsKey("query")) {
                // A present key holding null yields null here, while a missing key yields an empty
                // string.
                __query = bundle.getString("query")
            } else {
                __query = ""
            }
            return SubSortFragmentArgs(__sortFilter, __allFilters, __query)
        }
    }

}
