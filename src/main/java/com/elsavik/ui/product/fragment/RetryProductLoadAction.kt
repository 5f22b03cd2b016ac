package com.elsavik.ui.product.fragment

import com.elsavik.utils.hideErrorLayout

internal class RetryProductLoadAction(
    private val fragment: VideoLandFragment
) : () -> Unit {
    /**
     * Requests the product again, sending a null id as empty, then hides the error layout.
     */
    override fun invoke() {
        with(fragment.productViewModel) {
            getProduct(fragment.args.bookId ?: "", fragment.selectedBookCallback)
        }
        fragment.hideErrorLayout()
    }
}
