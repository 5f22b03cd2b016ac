/*
 * Shows the gp_loading group only while the response is loading and no product exists yet; in
 * every other case it is hidden.
 */
package com.elsavik.ui.product.fragment

import android.view.View

import androidx.constraintlayout.widget.Group

import com.elsavik.R
import com.elsavik.model.Product
import com.elsavik.model.response.Response
import com.elsavik.utils.isLoading

internal fun VideoLandFragment.updateLoadingGroup(response: Response<Product>) {
    view?.findViewById<Group>(R.id.gp_loading)?.visibility =
        if (productIsExist || !response.isLoading()) View.GONE else View.VISIBLE
}
