/*
 * Turns the Retrofit result of an avatar change into a Response<User> on the optional LiveData.
 * Transport failures and 5xx replies become server errors with fixed messages, and other non-200
 * codes carry the parsed error body.
 */
package com.elsavik.repo.user

import androidx.lifecycle.MutableLiveData

import com.elsavik.model.User
import com.elsavik.model.response.Response
import com.elsavik.network.NoConnectivityException
import com.elsavik.utils.ErrorCodes

import retrofit2.Call

class ChangeAvatarCallback(private val observer: MutableLiveData<Response<User>>?) :
    retrofit2.Callback<User> {
    override fun onFailure(call: Call<User>, t: Throwable) {
        // The message depends only on whether the throwable is a NoConnectivityException.
        observer?.value = Response.errorServer(if (t is NoConnectivityException) "از اتصال دستگاه خود به اینترنت مطمئن شوید" else "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی")
    }

    override fun onResponse(call: Call<User>, response: retrofit2.Response<User>) {
        // Only exactly 200 counts as success, so a 201 or 204 falls to the last branch.
        if (response.code() == 200) {
            observer?.value = Response.success(response.body())
        } else if (response.code() in 500..599) {
            observer?.value = Response.errorServer("متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی")
        } else {
            val body = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            observer?.value = Response.error(response.message(), body)
        }
    }
}
