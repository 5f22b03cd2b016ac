/*
 * Passes the related products for a book to a plain function callback, after filling each
 * product's contents from the locally stored book with the same id.
 */
package com.elsavik.repo.products.book

import com.elsavik.model.response.Response
import com.elsavik.network.product.RelatedProductResponse
import retrofit2.Call
import retrofit2.Callback

class RelatedProductByIdCallback(
    private val observer: ((Response<RelatedProductResponse>) -> Unit)?,
    private val repo: BookRepo
) : Callback<RelatedProductResponse> {
    override fun onFailure(call: Call<RelatedProductResponse>, t: Throwable) {
        observer?.invoke(Response.error(t.toString()))
    }

    override fun onResponse(
        call: Call<RelatedProductResponse>, response: retrofit2.Response<RelatedProductResponse>
    ) {
        when (response.code()) {
            200 -> {
                response.body()?.relatedProducts?.forEach {
                    // A product with no stored book gets null contents, overwriting whatever the
                    // server sent.
                    it.contents = repo.mainDataBase.bookDao().getBookById(it.id)?.contents
                }
                observer?.invoke(Response.success(response.body()))
            }
            else -> observer?.invoke(
                Response.error(
                    response.errorBody()?.charStream()?.readText()
                )
            )
        }
    }
}
