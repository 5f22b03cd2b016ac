/*
 * A Parcelable callback through which filter screens report a chosen filter, the chosen sub-filter
 * values and a request to show results.
 */
package com.elsavik.ui.search.callback

import android.os.Parcelable
import com.elsavik.model.FilterValue
import com.elsavik.model.SearchFilterX

interface FilterSelectItemCallback:Parcelable {
    fun selectFilterItem(filter : SearchFilterX)
    fun selectSubFilterItem(filter: ArrayList<FilterValue>)
    fun showResult()
}
