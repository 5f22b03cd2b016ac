/*
 * Reports the result of asking the server to send an e-mail confirmation. A 200 answer calls the
 * screen's EmailConfirmCallback, and any other status or a transport failure is only written to
 * the debug log under the tag TAG.
 */
package com.elsavik.repo.user

import android.util.Log

import com.google.gson.JsonObject
import com.elsavik.ui.account.callback.EmailConfirmCallback
import com.elsavik.utils.ErrorCodes

import retrofit2.Call

/**
 * Only a 200 reaches the screen (sendEmailConfirm); failures are logged.
 */
class EmailConfirmationRequestCallback(private val emailConfirmCallback: EmailConfirmCallback) :
    retrofit2.Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Log.d("TAG", "onFailure: email confirmation request: " + t)
    }

    override fun onResponse(call: Call<JsonObject>, response: retrofit2.Response<JsonObject>) {
        if (response.code() == 200) {
            emailConfirmCallback.sendEmailConfirm()
        } else {
            // The error body text is parsed here, and body is nullable, so the safe call logs null
            // when no message list could be read.
            val body = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            Log.d("TAG", "onResponse: email confirmation request: ${body?.resultMessages}")
        }
    }
}
