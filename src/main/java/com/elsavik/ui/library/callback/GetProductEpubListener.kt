/*
 * Callback that receives a Response carrying a Chapter for a product epub.
 */
package com.elsavik.ui.library.callback

import com.elsavik.model.Chapter
import com.elsavik.model.response.Response

interface GetProductEpubListener {
    fun getProductEpub(response: Response<Chapter>)
}
