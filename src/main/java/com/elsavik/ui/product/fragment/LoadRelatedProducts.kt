/*
 * Asks the view model for the selected product's related products, with results going to
 * getRelatedProductsListener.
 */
package com.elsavik.ui.product.fragment

fun AudioLandFragment.loadRelatedProducts() {
    productViewModel.getRelatedProductById(
        selectedProduct?.id ?: "",
        10,
        0,
        getRelatedProductsListener
    )
}
