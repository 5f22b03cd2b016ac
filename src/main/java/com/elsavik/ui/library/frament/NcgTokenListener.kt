/*
 * Turns a product token response into a Message that carries the chapter URL, token and product
 * name, and posts it to the fragment's handler for further processing.
 */
package com.elsavik.ui.library.frament

import android.os.Bundle
import android.os.Message
import com.elsavik.model.Chapter
import com.elsavik.model.ProductToken
import com.elsavik.model.response.Response
import com.elsavik.ui.library.callback.GetProductTokenListener
import kotlin.jvm.internal.Ref

internal class NcgTokenListener(
    private val fragment: LibraryFragment,
    private val chapterRef: Ref.ObjectRef<Chapter?>,
    private val token: ProductToken?,
) : GetProductTokenListener {
    override fun getProductToken(response: Response<ProductToken>) {
        // If the fragment has no handler, the response is dropped.
        fragment.mHandler?.let { handler ->
            val msg = Message()
            val data = Bundle()
            data.putString("URL_KEY", chapterRef.element?.urls?.get(0)?.url ?: "")
            // Uses the response token first, then the token passed in, then an empty string.
            data.putString("TOKEN_KEY", response.data?.token ?: token?.token ?: "")
            data.putString("PRODUCT_NAME_KEY", fragment.selectedProduct?.name)
            msg.data = data
            handler.sendMessage(msg)
        }
    }
}
