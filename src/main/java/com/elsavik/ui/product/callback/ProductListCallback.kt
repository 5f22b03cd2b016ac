package com.elsavik.ui.product.callback

import com.elsavik.model.Product
import com.elsavik.model.response.Response

import java.util.ArrayList

/**
 * Receives the outcome of loading products; the list comes wrapped in a Response.
 */
interface ProductListCallback {

    /**
     * Passes on the response of fetching the product list.
     *
     * @param productList response holding the list of products
     */
    fun getProducts(productList: Response<ArrayList<Product>>)
}
