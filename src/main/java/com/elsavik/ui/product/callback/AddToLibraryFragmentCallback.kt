package com.elsavik.ui.product.callback

import com.elsavik.model.Product
import com.elsavik.model.response.Response

/**
 * Receives the outcome of adding a product to the library, success or failure.
 */
interface AddToLibraryFragmentCallback {

    /**
     * Passes on the response of adding a product to the library.
     *
     * @param response response holding the added product
     */
    fun addToLibraryCallback(response: Response<Product>)
}
