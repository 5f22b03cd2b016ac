/*
 * Follows the same success path as the by-id callback: on HTTP 200 the product is saved via
 * BookRepo.addBook and then passed on, and a null body still counts as success. Unlike that
 * callback, a transport failure reports the throwable's toString, and 5xx codes get no special
 * handling.
 */
package com.elsavik.repo.products.book

import com.elsavik.model.Product
import com.elsavik.model.response.Response as ApiResponse
import com.elsavik.utils.ErrorCodes

import retrofit2.Call
import retrofit2.Callback

class BookByLinkCallback(private val callback: ((ApiResponse<Product>) -> Unit)?, private val repo: BookRepo) : Callback<Product> {

    override fun onFailure(call: Call<Product>, t: Throwable) {
        callback?.invoke(ApiResponse.error(t.toString()))
    }

    override fun onResponse(call: Call<Product>, response: retrofit2.Response<Product>) {
        if (response.code() == 200) {
            response.body()?.let { repo.addBook(it) }
            callback?.invoke(ApiResponse.success(response.body()))
        } else {
            val errorResponse = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            callback?.invoke(ApiResponse.error(response.message(), errorResponse))
        }
    }
}
