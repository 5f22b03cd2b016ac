/*
 * Delivers the content of one home-screen list to a UI callback, passing the HomeList it was built
 * for along with each result. A 200 reply yields the body's productContents, which may be null.
 * Transport failures and non-200 replies yield errors and are logged.
 */
package com.elsavik.repo.products.book

import android.util.Log

import com.elsavik.model.HomeList
import com.elsavik.model.response.Response as ApiResponse
import com.elsavik.network.product.HomeListContentResponse
import com.elsavik.ui.home.callback.GetHomeListContentCallback
import com.elsavik.utils.ErrorCodes

import retrofit2.Call
import retrofit2.Callback

class HomeListCallback(
    private val callback: GetHomeListContentCallback?,
    private val homeList: HomeList
) : Callback<HomeListContentResponse> {
    override fun onFailure(
        call: Call<HomeListContentResponse>,
        t: Throwable
    ) {
        callback?.getHomeListContent(
            homeList,
            ApiResponse.error(t.toString())
        )
        Log.d("TAG", "onFailure: error:homelist ${homeList.entityType} --- ${t.message}")
    }

    override fun onResponse(
        call: Call<HomeListContentResponse>,
        response: retrofit2.Response<HomeListContentResponse>
    ) {
        if (response.code() == 200) {
            callback?.getHomeListContent(homeList, ApiResponse.success(response.body()?.productContents))
        } else {
            // delivered is set just before the listener runs. Because of that, an exception from
            // the listener or from the log line does not trigger a second, plain error for the
            // same list.
            var delivered = false
            try {
                // If parsing throws, the catch below still reports the error for this list,
                // without the parsed error body.
                val errorResponse = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
                delivered = true
                callback?.getHomeListContent(homeList, ApiResponse.error(response.message(), errorResponse))
                // Only the first result-message code is logged. An empty list throws here after
                // delivery, and the catch swallows it.
                Log.d("TAG", "onFailure: error:homelist 1 " + errorResponse?.resultMessages?.get(0)?.code)
            } catch (e: Exception) {
                // This is reached only when parsing failed, so the list still gets an error
                // carrying just the HTTP message.
                if (!delivered) {
                    callback?.getHomeListContent(homeList, ApiResponse.error(response.message()))
                }
            }
        }
    }
}
