/*
 * Each outcome sets the observer once; setValue needs the main thread, where Retrofit on Android
 * runs these callbacks.
 */
package com.elsavik.repo.main

import androidx.lifecycle.MutableLiveData

import com.elsavik.model.AppVersion
import com.elsavik.model.response.Response
import com.elsavik.network.NoConnectivityException
import com.elsavik.utils.ErrorCodes

import retrofit2.Call

/**
 * Hands the latest version and the force-update flag to the observer; nothing is stored.
 */
class CheckAppUpdateCallback(private val observer: MutableLiveData<Response<AppVersion>>?) :
    retrofit2.Callback<AppVersion> {
    override fun onFailure(call: Call<AppVersion>, t: Throwable) {
        // Lost connectivity gets its own message; any other throwable shares the 5xx message.
        observer?.value = Response.errorServer(if (t is NoConnectivityException) "از اتصال دستگاه خود به اینترنت مطمئن شوید" else "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی")
    }

    override fun onResponse(call: Call<AppVersion>, response: retrofit2.Response<AppVersion>) {
        // A 200 with an empty body still reports success, with a null value.
        if (response.code() == 200) {
            observer?.value = Response.success(response.body())
        } else if (response.code() in 500..599) {
            observer?.value = Response.errorServer("متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی")
        } else {
            // The error body is read once as text and parsed by ErrorCodes, beside the HTTP reason
            // phrase.
            val error = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            observer?.value = Response.error(response.message(), error)
        }
    }
}
