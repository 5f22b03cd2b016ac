/*
 * Fetches related products for the selected product, sending an empty id when none is selected.
 */
package com.elsavik.ui.product.fragment

internal fun VideoLandFragment.loadRelatedProducts() {
    productViewModel.getRelatedProductById(
        selectedProduct?.id ?: "",
        10,
        0,
        observer = getRelatedProductsListener
    )
}
