/*
 * Receives a wish-list result as a boolean status together with a string response.
 */
package com.elsavik.ui.product.fragment

import com.elsavik.model.response.Response

interface WishListCallback {
    fun wishListStatus(status: Boolean, response: Response<String>)
}
