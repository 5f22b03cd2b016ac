package com.elsavik.repo.main

import android.util.Log

import com.google.gson.JsonObject
import com.elsavik.utils.ErrorCodes

import retrofit2.Call

/**
 * Fire and forget: nobody waits for the push token registration, so the outcome is only logged.
 */
class NotificationRegisterCallback : retrofit2.Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Log.d("TAG", "onFailure: push token registration: " + t)
    }

    override fun onResponse(call: Call<JsonObject>, response: retrofit2.Response<JsonObject>) {
        if (response.code() != 200) {
            val error = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            Log.d("TAG", "onResponse: push token registration: ${response.code()} ${error?.resultMessages}")
        }
    }
}
