/*
 * Mirrors HomeListCallback for product home lists. Each result goes to
 * GetHomeListProductContentCallback together with the HomeList, and a 200 reply supplies the
 * body's products.
 */
package com.elsavik.repo.products.book

import android.util.Log

import com.elsavik.model.HomeList
import com.elsavik.model.response.Response as ApiResponse
import com.elsavik.network.product.HomeListProductContentResponse
import com.elsavik.ui.home.callback.GetHomeListProductContentCallback
import com.elsavik.utils.ErrorCodes

import retrofit2.Call
import retrofit2.Callback

class HomeListProductCallback(private val callback: GetHomeListProductContentCallback?,private val homeList: HomeList) : Callback<HomeListProductContentResponse> {
    override fun onFailure(
        call: Call<HomeListProductContentResponse>,
        t: Throwable
    ) {
        callback?.getHomeListProductContent(
            homeList,
            ApiResponse.error(t.toString())
        )
        Log.d("TAG", "onFailure: error:homelist ${homeList.entityType} --- ${t.message}")
    }

    override fun onResponse(
        call: Call<HomeListProductContentResponse>,
        response: retrofit2.Response<HomeListProductContentResponse>
    ) {
        if (response.code() == 200) {
            // A 200 reply with a null body is delivered as success with null data.
            callback?.getHomeListProductContent(homeList, ApiResponse.success(response.body()?.products))
        } else {
            var delivered = false
            try {
                // A throw while parsing is caught below, and then a plain error is delivered for this list.
                val errorResponse = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
                // Set before the listener runs, so a throw from the listener or the log is not
                // answered with a second error.
                delivered = true
                callback?.getHomeListProductContent(homeList, ApiResponse.error(response.message(), errorResponse))
                // get(0) throws when resultMessages is empty. That happens after delivery, so the
                // catch only swallows it.
                Log.d("TAG", "onFailure: error:homelist " + errorResponse?.resultMessages?.get(0)?.code)
            } catch (e: Exception) {
                if (!delivered) {
                    // Runs only after parsing failed, so the list gets an error with just the HTTP
                    // status message.
                    callback?.getHomeListProductContent(homeList, ApiResponse.error(response.message()))
                }
            }
        }
    }
}
