/*
 * Sets the observer's value once per call outcome, from Retrofit's callback thread, which is the
 * main thread on Android.
 */
package com.elsavik.repo.main

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.elsavik.model.response.Response
import com.elsavik.network.NoConnectivityException
import com.elsavik.utils.ErrorCodes

import retrofit2.Call

/**
 * The server's answer on the store receipts goes to the observer as it came; nothing is stored.
 */
class CheckGoogleReceiptsCallback(private val observer: MutableLiveData<Response<JsonObject>>?) :
    retrofit2.Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        // A NoConnectivityException picks the offline message; other failures reuse the one shown
        // for server errors.
        observer?.value = Response.errorServer(if (t is NoConnectivityException) "از اتصال دستگاه خود به اینترنت مطمئن شوید" else "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی")
    }

    override fun onResponse(call: Call<JsonObject>, response: retrofit2.Response<JsonObject>) {
        // Success is passed on as the raw JsonObject, which may be null.
        if (response.code() == 200) {
            observer?.value = Response.success(response.body())
        } else if (response.code() in 500..599) {
            observer?.value = Response.errorServer("متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی")
        } else {
            // Other codes, such as 401, carry the parsed error body and the status message.
            val error = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            observer?.value = Response.error(response.message(), error)
        }
    }
}
