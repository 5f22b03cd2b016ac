/*
 * Implements the same (Product, SelectionType) -> Unit type, so it can stand in for
 * SeeMoreActionHandler wherever that callback is expected, with identical results.
 */
package com.elsavik.ui.library.frament

import com.elsavik.model.Product

/**
 * Same forwarding as SeeMoreActionHandler, also routed to manageLibrarySeeMoreAction.
 */
internal class SeeMoreSelectionHandler(private val fragment: LibraryFragment) :
    (Product, LibrarySeeMoreBottomSheetFragment.SelectionType) -> Unit {
    override fun invoke(product: Product, selectionType: LibrarySeeMoreBottomSheetFragment.SelectionType) {
        fragment.manageLibrarySeeMoreAction(product, selectionType)
    }
}
