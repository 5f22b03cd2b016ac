/*
 * Notifies a listener when the user taps a category.
 */
package com.elsavik.ui.home.callback

import com.elsavik.model.Category

interface OnCategoryClickListener {
    fun onCategoryClick(category : Category)
}
