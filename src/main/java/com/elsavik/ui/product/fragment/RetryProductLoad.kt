package com.elsavik.ui.product.fragment

import com.elsavik.utils.hideErrorLayout

internal class RetryProductLoad(
    private val fragment: BookLandFragment2
) : () -> Unit {

    override fun invoke() {
        // A null book id is sent as an empty string rather than skipped.
        fragment.productViewModel.getProduct(
            fragment.args.bookId ?: "",
            fragment.selectedBookCallback
        )
        hideErrorLayout(fragment)
    }
}
