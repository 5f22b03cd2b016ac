/*
 * Records a tapped library item as the fragment's selected product, then opens the audio, ebook or
 * video screen by its class type name.
 */
package com.elsavik.ui.library.frament

import com.elsavik.model.Library
import com.elsavik.ncg.ProductClickListener

class ProductClickHandler(private val fragment: LibraryFragment) : ProductClickListener {
    override fun onClickListener(product: Library, path: String?) {
        fragment.selectedProduct = product
        // Any other name opens nothing.
        when (product.classTypeName) {
            "Audio Book" -> fragment.goToAudioLandFragment(product.id)
            "Ebook" -> fragment.openChapter(path, product, product.id)
            "Movie" -> fragment.goToVideoFragment(product.id)
        }
    }
}
