/*
 * Parcelable callback through which a category is reported as added or removed.
 */
package com.elsavik.ui.category.callback

import android.os.Parcelable

import com.elsavik.model.Category

interface CategorySelectCallback : Parcelable {
    fun addCategory(category: Category?)
    fun removeCategory(category: Category?)
}
