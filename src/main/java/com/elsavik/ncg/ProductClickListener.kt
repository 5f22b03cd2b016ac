/*
 * Callback for reporting a clicked Library item plus an optional path.
 */
package com.elsavik.ncg

import com.elsavik.model.Library

interface ProductClickListener {
    fun onClickListener(product: Library, path: String? = null)
}
