package com.elsavik.ui.home.callback

import android.os.Parcelable
import com.elsavik.network.product.FilterAttribute

/* ********************************************************
 * File Name        : SelectFilterCallback
 * Description      : callback for getting Filter requierds Callback
 *********************************************************/
interface SelectFilterCallback : Parcelable {
    /**
     * Returns the chosen filter attributes; the callback is Parcelable so it can be carried in a
     * Bundle.
     */
    fun selectFilterAttribute(filterAttribute : ArrayList<FilterAttribute>)
}
