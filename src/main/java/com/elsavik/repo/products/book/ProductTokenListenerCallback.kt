/*
 * Does the same work as the LiveData-based token callback but reports through a
 * GetProductTokenListener. A 200 stores the token under the requested product and chapter ids and
 * passes it on. Any other status deletes the product's stored token and passes an error with a
 * code derived from the error body. Transport failures pass the exception's text as an error.
 */
package com.elsavik.repo.products.book

import android.util.Log
import com.elsavik.model.ProductToken
import com.elsavik.model.response.Response
import com.elsavik.network.product.ProductTokenBody
import com.elsavik.ui.library.callback.GetProductTokenListener
import com.elsavik.utils.ErrorCodes
import retrofit2.Call
import retrofit2.Callback

class ProductTokenListenerCallback(
    private val getProductTokenListener: GetProductTokenListener,
    private val productTokenBody: ProductTokenBody, private val repo: BookRepo
) : Callback<ProductToken> {
    override fun onFailure(call: Call<ProductToken>, t: Throwable) {
        getProductTokenListener.getProductToken(Response.error(t.toString()))
    }

    override fun onResponse(
        call: Call<ProductToken>, response: retrofit2.Response<ProductToken>
    ) {
        when (response.code()) {
            200 -> {
                val responseBody: ProductToken? =
                    (response.body() as? ProductToken)
                        ?.also {
                            it.productId = productTokenBody.productId ?: ""
                            it.chapterId = productTokenBody.chapterId ?: ""
                        }
                responseBody?.let { repo.mainDataBase.productTokenDao().insert(it) }
                // Logs only whether a token came back, never the token itself.
                Log.d("TAG", "getProductToken: repoinseToken received: ${responseBody?.token != null}")

                getProductTokenListener.getProductToken(Response.success(responseBody))

            }
            else -> {
                // Deleting on any non-200 status means a rejected request also clears a token
                // stored earlier for the product; a null product id skips the delete.
                productTokenBody.productId?.let { productId ->
                    repo.mainDataBase.productTokenDao().delete(productId)
                }
                getProductTokenListener.getProductToken(Response.error(response.message(),
                    ErrorCodes.convertErrorResponse(response.errorBody()?.string())))
            }
        }
    }
}
