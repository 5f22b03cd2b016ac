/*
 * Hides the loading group once the product is already known or the response is no longer loading,
 * and shows it otherwise.
 */
package com.elsavik.ui.product.fragment

import android.view.View
import androidx.constraintlayout.widget.Group

import com.elsavik.R
import com.elsavik.model.Product
import com.elsavik.model.response.Response
import com.elsavik.utils.isLoading

internal fun loadingVisibilityUpdate(response: Response<Product>, fragment: BookLandFragment2) {
    fragment.view?.findViewById<Group>(R.id.gp_loading)?.run {
        visibility = if (fragment.productIsExist || isLoading(response).not()) View.GONE else View.VISIBLE
    }
}
