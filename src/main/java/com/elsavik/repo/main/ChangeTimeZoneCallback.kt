package com.elsavik.repo.main

import android.util.Log

import com.google.gson.JsonObject
import com.elsavik.utils.ErrorCodes

import retrofit2.Call

/**
 * Fire and forget: nobody waits for the time zone change, so the outcome is only logged.
 */
class ChangeTimeZoneCallback : retrofit2.Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Log.d("TAG", "onFailure: time zone change: " + t)
    }

    override fun onResponse(call: Call<JsonObject>, response: retrofit2.Response<JsonObject>) {
        if (response.code() != 200) {
            val error = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            Log.d("TAG", "onResponse: time zone change: ${response.code()} ${error?.resultMessages}")
        }
    }
}
