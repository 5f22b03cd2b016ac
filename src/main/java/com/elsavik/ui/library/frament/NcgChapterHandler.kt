/*
 * Receives a product's chapter list, stores the first Epub chapter in the shared reference, and
 * requests an NCG token for it; NcgTokenListener later reads that chapter's URL from the same
 * reference.
 */
package com.elsavik.ui.library.frament

import com.elsavik.model.Chapter
import com.elsavik.model.ProductToken
import com.elsavik.utils.typeIs
import kotlin.jvm.internal.Ref

internal class NcgChapterHandler(
    private val chapterRef: Ref.ObjectRef<Chapter?>,
    private val fragment: LibraryFragment,
    private val token: ProductToken?,
) : (ArrayList<Chapter>) -> Unit {
    override fun invoke(chapters: ArrayList<Chapter>) {
        chapterRef.element = chapters.firstOrNull { it.typeIs("Epub") }

        // With no Epub chapter, no token is requested.
        if (chapterRef.element != null) {
            fragment.productViewModel.getProductToken(fragment.selectedProduct?.id ?: "", chapterRef.element?.id ?: "", "NCG", NcgTokenListener(fragment, chapterRef, token))
        }
    }
}
