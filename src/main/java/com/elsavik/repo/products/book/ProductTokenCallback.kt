/*
 * Handles the reply to a product token request. A 200 stores the token locally under the requested
 * product and chapter ids and publishes it. Any other status removes the stored token for that
 * product and publishes an error that carries a code parsed from the error body.
 */
package com.elsavik.repo.products.book

import androidx.lifecycle.MutableLiveData
import com.elsavik.model.ProductToken
import com.elsavik.model.response.Response
import com.elsavik.network.product.ProductTokenBody
import com.elsavik.utils.ErrorCodes
import retrofit2.Call
import retrofit2.Callback

class ProductTokenCallback(
    private val observer: MutableLiveData<Response<ProductToken>>?,
    private val productTokenBody: ProductTokenBody, private val repo: BookRepo
) : Callback<ProductToken> {
    override fun onFailure(call: Call<ProductToken>, t: Throwable) {
        observer?.value = Response.error(t.toString())
    }

    override fun onResponse(
        call: Call<ProductToken>, response: retrofit2.Response<ProductToken>
    ) {
        when (response.code()) {
            200 -> {
                val responseBody: ProductToken? =
                    (response.body() as? ProductToken)
                        ?.also {
                            // The ids are taken from the request rather than the reply, and a null
                            // id is stored as an empty string.
                            it.productId = productTokenBody.productId ?: ""
                            it.chapterId = productTokenBody.chapterId ?: ""
                        }
                responseBody?.let { repo.mainDataBase.productTokenDao().insert(it) }
                // Success is published even when the body is null, so observers must handle a null
                // token.
                observer?.value = Response.success(responseBody)

            }
            else -> {
                // A null product id skips the delete, but the error is still published.
                productTokenBody.productId?.let { productId ->
                    repo.mainDataBase.productTokenDao().delete(productId)
                }
                (observer)?.value = Response.error(
                    response.message(), ErrorCodes.convertErrorResponse(response.errorBody()?.string())
                )
            }
        }
    }
}
