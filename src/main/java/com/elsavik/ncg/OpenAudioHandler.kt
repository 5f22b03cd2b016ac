/*
 * Opens an audio product without any licence step: tryToOpen reports success to
 * licenceSuccessListener at once, passing an empty offline-mode string.
 */
package com.elsavik.ncg

import com.elsavik.model.Library
import com.elsavik.viewmodel.product.ProductViewModel

class OpenAudioHandler(
    productViewModel: ProductViewModel,
    licenceSuccessListener: ((Library, String) -> Unit)? = null
) : OpenHandler() {

    var productViewModel: ProductViewModel = productViewModel
    var licenceSuccessListener: ((Library, String) -> Unit?)? = licenceSuccessListener

    override fun tryToOpen(product: Library) {
        licenceSuccessListener?.invoke(product, "")
    }
}
