/*
 * Sets the loading group's visibility from a product response. Once productIsExist is true the
 * group stays hidden whatever the response, otherwise visibility follows isLoading for that
 * response.
 */
package com.elsavik.ui.product.fragment

import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.elsavik.R
import com.elsavik.model.Product
import com.elsavik.model.response.Response
import com.elsavik.utils.isLoading

/**
 * Helper function to chose update loading status of container layout
 */

fun AudioLandFragment.updateLoadingVisibility(response: Response<Product>) {
    // With no view or no such group, nothing changes.
    view?.findViewById<Group>(R.id.gp_loading)?.isVisible = if (productIsExist) {
        false
    } else {
        isLoading(response)
    }
}
