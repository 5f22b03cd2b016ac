/*
 * Lets a see-more bottom sheet's product-and-selection callback be passed as a plain Kotlin
 * function value, since the class implements the two-argument function type.
 */
package com.elsavik.ui.library.frament

import com.elsavik.model.Product

/**
 * Forwards the bottom-sheet choice unchanged to manageLibrarySeeMoreAction.
 */
internal class SeeMoreActionHandler(private val fragment: LibraryFragment) :
    (Product, LibrarySeeMoreBottomSheetFragment.SelectionType) -> Unit {
    override fun invoke(product: Product, selectionType: LibrarySeeMoreBottomSheetFragment.SelectionType) {
        fragment.manageLibrarySeeMoreAction(product, selectionType)
    }
}
