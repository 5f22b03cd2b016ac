/*
 * Turns the Retrofit reply for a single product into an ApiResponse for an optional listener. A
 * returned product is saved through BookRepo.addBook before success is reported. Transport
 * failures and 5xx replies both become a server error with a fixed message, and other non-200
 * replies carry the parsed error body.
 */
package com.elsavik.repo.products.book

import com.elsavik.model.Product
import com.elsavik.model.response.Response as ApiResponse
import com.elsavik.network.NoConnectivityException
import com.elsavik.utils.ErrorCodes

import retrofit2.Call
import retrofit2.Callback

class BookByIdCallback(private val callback: ((ApiResponse<Product>) -> Unit)?, private val repo: BookRepo) : Callback<Product> {

    /**
     * A NoConnectivityException keeps its own message. Any other throwable is reported with the
     * fixed text instead of its message.
     */
    override fun onFailure(call: Call<Product>, t: Throwable) {
        val message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u0642\u0637\u0639\u0647 \u0627\u0645\u0627 \u0641\u0639\u0644\u0627 \u0645\u06cc\u062a\u0648\u0646\u06cc \u0627\u0632 \u0648\u06cc\u0698\u06af\u06cc \u0647\u0627\u06cc \u0622\u0641\u0644\u0627\u06cc\u0646 \u0644\u06cc\u0628\u0631\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc"
        callback?.invoke(ApiResponse.errorServer(if (t is NoConnectivityException) t.message else message))
    }

    override fun onResponse(call: Call<Product>, response: retrofit2.Response<Product>) {
        // Only exactly 200 counts as success, so a 204 falls into the last branch. A null body
        // skips the save but is still reported as success with null data.
        if (response.code() == 200) {
            response.body()?.let { repo.addBook(it) }
            callback?.invoke(ApiResponse.success(response.body()))
        } else if (response.code() in 500..599) {
            // Every code from 500 to 599 gets the same fixed text, and its error body is never
            // read.
            val message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u0642\u0637\u0639\u0647 \u0627\u0645\u0627 \u0641\u0639\u0644\u0627 \u0645\u06cc\u062a\u0648\u0646\u06cc \u0627\u0632 \u0648\u06cc\u0698\u06af\u06cc \u0647\u0627\u06cc \u0622\u0641\u0644\u0627\u06cc\u0646 \u0644\u06cc\u0628\u0631\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc"
            callback?.invoke(ApiResponse.errorServer(message))
        } else {
            // The error body is read once as a string and parsed by ErrorCodes. When there is no
            // error body, null is passed.
            val errorResponse = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            callback?.invoke(ApiResponse.error(response.message(), errorResponse))
        }
    }
}
