/*
 * Retries loading by requesting the product again by the bookId from the navigation arguments, or
 * an empty id when it is null, and then hides the error layout.
 */
package com.elsavik.ui.product.fragment

import com.elsavik.utils.hideErrorLayout

class RetryProductLoader(private val fragment: AudioLandFragment) : () -> Unit {
    override fun invoke() {
        fragment.productViewModel.getProduct(
            fragment.args.bookId ?: "", fragment.selectedBookCallback
        )
        fragment.hideErrorLayout()
    }
}
