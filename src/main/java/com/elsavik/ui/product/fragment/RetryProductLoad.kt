package com.elsavik.ui.product.fragment

import com.elsavik.utils.hideErrorLayout

internal class RetryProductLoad(
    private val fragment: BookLandFragment2
) : () -> Unit {

    override fun invoke() {
        // A page opened by link has no book id, so it is requested by its link again.
        if (fragment.args.bookId != null) fragment.productViewModel.getProduct(
            fragment.args.bookId ?: "",
            fragment.selectedBookCallback
        ) else fragment.productViewModel.getProductByLink(fragment.args.link ?: "", fragment.selectedBookCallback)
        hideErrorLayout(fragment)
    }
}
