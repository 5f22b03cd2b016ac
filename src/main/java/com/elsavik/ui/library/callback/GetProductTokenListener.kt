/*
 * Callback that receives a Response carrying a ProductToken.
 */
package com.elsavik.ui.library.callback

import com.elsavik.model.ProductToken
import com.elsavik.model.response.Response

interface GetProductTokenListener {
    fun getProductToken(response: Response<ProductToken>)
}
