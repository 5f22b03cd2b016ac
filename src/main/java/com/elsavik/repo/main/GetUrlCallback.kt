/*
 * Builds a Retrofit callback that reports each outcome once to the optional listener, which may be
 * null to ignore the answer.
 */
package com.elsavik.repo.main

import com.elsavik.model.response.Response
import com.elsavik.network.NoConnectivityException
import com.elsavik.network.main.UrlResponseModel
import com.elsavik.utils.ErrorCodes

import retrofit2.Call
import retrofit2.Callback

/**
 * The answer to a shared link (which product or author it names) goes straight to the listener;
 * nothing is stored.
 */
fun getUrlCallback(
    urlResponse: ((Response<UrlResponseModel>) -> Unit)?
): Callback<UrlResponseModel> = object : Callback<UrlResponseModel> {
    override fun onFailure(call: Call<UrlResponseModel>, t: Throwable) {
        // Without connectivity the listener gets the offline message; other failures get the
        // server message.
        urlResponse?.invoke(Response.errorServer(if (t is NoConnectivityException) "از اتصال دستگاه خود به اینترنت مطمئن شوید" else "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی"))
    }

    override fun onResponse(
        call: Call<UrlResponseModel>,
        response: retrofit2.Response<UrlResponseModel>
    ) {
        val body = response.body()
        // Unlike the observer callbacks, success here needs a body: a 200 with none falls to the
        // last branch.
        if (response.code() == 200 && body != null) {
            urlResponse?.invoke(Response.success(body))
        } else if (response.code() in 500..599) {
            urlResponse?.invoke(Response.errorServer("متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی"))
        } else {
            // For a 200 without a body, errorBody() is null, so ErrorCodes gets a null string.
            val error = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            urlResponse?.invoke(Response.error(response.message(), error))
        }
    }
}
