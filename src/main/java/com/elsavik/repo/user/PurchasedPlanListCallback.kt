/*
 * Delivers the user's purchased plans to the optional LiveData. A 200 reply posts the body's plan
 * list, which may be null, and any other code posts the response message with the parsed error
 * body. A transport failure is only logged, so the observer keeps its previous value.
 */
package com.elsavik.repo.user

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.elsavik.model.response.Response
import com.elsavik.network.user.PurchasedPlan
import com.elsavik.network.user.PurchasedResponse
import com.elsavik.utils.ErrorCodes

import retrofit2.Call

class PurchasedPlanListCallback(
    private val observer: MutableLiveData<Response<ArrayList<PurchasedPlan>>>?
) : retrofit2.Callback<PurchasedResponse> {
    override fun onFailure(call: Call<PurchasedResponse>, t: Throwable) {
        Log.d("TAG", "onFailure: respose error data: " + t)
    }

    override fun onResponse(
        call: Call<PurchasedResponse>,
        response: retrofit2.Response<PurchasedResponse>
    ) {
        Log.d("TAG", "onFailure: respose error data: ")
        if (response.code() == 200) {
            observer?.value = Response.success(response.body()?.plans)
        } else {
            val body = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            observer?.value = Response.error(response.message(), body)
        }
    }
}
