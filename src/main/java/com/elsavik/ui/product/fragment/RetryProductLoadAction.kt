package com.elsavik.ui.product.fragment

import com.elsavik.utils.hideErrorLayout

internal class RetryProductLoadAction(
    private val fragment: VideoLandFragment
) : () -> Unit {
    /**
     * Requests the product again, by its link when the page was opened by link, then hides the
     * error layout.
     */
    override fun invoke() {
        with(fragment.productViewModel) {
            if (fragment.args.bookId != null) getProduct(fragment.args.bookId ?: "", fragment.selectedBookCallback)
            else getProductByLink(fragment.args.link ?: "", fragment.selectedBookCallback)
        }
        fragment.hideErrorLayout()
    }
}
