/*
 * Makes sure a Widevine token exists for a video product's first video chapter before reporting
 * that the product can be opened. tryToOpen first uses the chapter list the view model returns
 * offline. When that list has no video chapter, it asks for the contents through a callback
 * instead. For the chosen chapter, a token already returned by the synchronous lookup lets it
 * succeed at once. Otherwise a token request is made, and success is reported from that request's
 * callback.
 */
package com.elsavik.ncg

import com.elsavik.model.Chapter
import com.elsavik.model.Library
import com.elsavik.model.ProductToken
import com.elsavik.model.response.Response
import com.elsavik.ui.library.callback.GetProductTokenListener
import com.elsavik.utils.isVideo
import com.elsavik.viewmodel.product.ProductViewModel

class OpenVideoHandler(
    productViewModel: ProductViewModel,
    licenceSuccessListener: ((Library, String) -> Unit)? = null
) :
    OpenHandler() {

    var productViewModel: ProductViewModel = productViewModel
    /**
     * The second argument is the offline-mode string; every call in this class passes an empty
     * string.
     */
    var licenceSuccessListener: ((Library, String) -> Unit?)? = licenceSuccessListener

    override fun tryToOpen(product: Library) {
        // A null result or a list without a video chapter both lead to the callback fetch in the
        // else branch.
        val firstVideoChapter = productViewModel.getProductContentsByIdOffline(product.id)?.find {
            it.isVideo()
        }

        if (firstVideoChapter != null) {
            // This overload has no listener and returns a value directly; a non-null result makes
            // the callback request below unnecessary.
            val db_product_token = productViewModel.getProductToken(
                productId = firstVideoChapter.productId,
                chapterId = firstVideoChapter.id,
                contentSecurityType = "Widevine")

            if (db_product_token != null) {
                licenceSuccessListener?.invoke(product, "")
            } else {

                // The response is not inspected: any callback from this request leads to
                // licenceSuccessListener with the product.
                productViewModel.getProductToken(
                    productId = firstVideoChapter.productId,
                    chapterId = firstVideoChapter.id,
                    contentSecurityType = "Widevine", object : GetProductTokenListener {
                        override fun getProductToken(response: Response<ProductToken>) {
                            licenceSuccessListener?.invoke(product, "")
                        }
                    }
                )
            }
        } else {
            // Fallback when no video chapter was found offline; the same find, token check and
            // token request steps run on the list delivered to the lambda.
            productViewModel.getProductContentsById(product.id, false) { listOfChapters ->
                val firstVideoChapter = listOfChapters.find {
                    it.isVideo()
                }

                if (firstVideoChapter != null) {
                    val db_product_token = productViewModel.getProductToken(
                        productId = firstVideoChapter.productId,
                        chapterId = firstVideoChapter.id,
                        contentSecurityType = "Widevine"

                    )

                    if (db_product_token != null) {
                        licenceSuccessListener?.invoke(product, "")
                    } else {

                        productViewModel.getProductToken(
                            productId = firstVideoChapter.productId,
                            chapterId = firstVideoChapter.id,
                            contentSecurityType = "Widevine", object : GetProductTokenListener {
                                override fun getProductToken(response: Response<ProductToken>) {
                                    licenceSuccessListener?.invoke(product, "")
                                }
                            }
                        )
                    }
                } else {
                    // After a second miss the same fetch is made once more; if that list also
                    // lacks a video chapter, the method ends without ever invoking
                    // licenceSuccessListener.
                    productViewModel.getProductContentsById(product.id, false) { chapters ->
                        val chapter = chapters.find {
                            it.isVideo()
                        }

                        if (chapter != null) {
                            val db_product_token = productViewModel.getProductToken(
                                productId = chapter?.productId ?: "",
                                chapterId = chapter?.id ?: "",
                                contentSecurityType = "Widevine"
                            )

                            // Same decision as in the outer branches: an existing token means
                            // immediate success, otherwise a token is requested first.
                            if (db_product_token != null) {
                                licenceSuccessListener?.invoke(product, "")
                            } else {

                                productViewModel.getProductToken(
                                    productId = chapter?.productId ?: "",
                                    chapterId = chapter?.id ?: "",
                                    contentSecurityType = "Widevine", object : GetProductTokenListener {
                                        override fun getProductToken(response: Response<ProductToken>) {
                                            licenceSuccessListener?.invoke(product, "")
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }


}
