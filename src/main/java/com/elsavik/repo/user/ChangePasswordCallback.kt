/*
 * Handles the password change reply. On 200 it stores the returned token with a "Bearer " prefix
 * in the repository's shared preferences, then passes the body to the optional LiveData. Transport
 * failures and 5xx codes map to fixed server messages, as in the avatar callback, and other codes
 * to the response message with the parsed body.
 */
package com.elsavik.repo.user

import androidx.lifecycle.MutableLiveData

import com.elsavik.model.Token
import com.elsavik.model.response.Response
import com.elsavik.network.NoConnectivityException
import com.elsavik.utils.ErrorCodes

import retrofit2.Call

class ChangePasswordCallback(
    private val observer: MutableLiveData<Response<Token>>?,
    private val repo: UserRepo
) : retrofit2.Callback<Token> {
    override fun onFailure(call: Call<Token>, t: Throwable) {
        observer?.value = Response.errorServer(if (t is NoConnectivityException) "از اتصال دستگاه خود به اینترنت مطمئن شوید" else "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی")
    }

    override fun onResponse(call: Call<Token>, response: retrofit2.Response<Token>) {
        if (response.code() == 200) {
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // new token is readable before the observer is notified.
            repo.sharedPreferences.edit().putString("PREF_TOKEN", "Bearer " + response.body()?.token)
                .apply()
            observer?.value = Response.success(response.body())
        } else if (response.code() in 500..599) {
            observer?.value = Response.errorServer("متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی")
        } else {
            // The error body is parsed as by the other callbacks: the screen shows its first message.
            observer?.value = Response.error(response.message(), ErrorCodes.convertErrorResponse(response.errorBody()?.string()))
        }
    }
}
