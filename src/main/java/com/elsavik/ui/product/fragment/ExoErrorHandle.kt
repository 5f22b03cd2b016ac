/*
 * Suspending fragment extension that asks for a new Widevine product token for the current
 * chapter, with results going to tokenObserver.
 */
package com.elsavik.ui.product.fragment

suspend fun AudioBookFragment.exoErrorHandle() {
    productViewModel.getProductToken(
        AudioBookFragment.chapter?.productId ?: "",
        AudioBookFragment.chapter?.id ?: "",
        "Widevine",
        tokenObserver
    )
}
