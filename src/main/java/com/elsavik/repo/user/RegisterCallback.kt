package com.elsavik.repo.user

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.elsavik.model.response.Response
import com.elsavik.network.user.UserBody
import com.elsavik.utils.ErrorCodes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Call

/**
 * The register answer carries nothing the app reads: success hands on the body as text, and the
 * caller logs in next. As with LoginCallback, an expired guest token (1027) gets a new guest token
 * and the same registration is sent again after the same two-second wait.
 */
class RegisterCallback(
    private val observer: MutableLiveData<Response<String>>?,
    private val repo: UserRepo,
    private val userBody: UserBody
) : retrofit2.Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        observer?.value = Response.error(t.toString())
    }

    override fun onResponse(call: Call<JsonObject>, response: retrofit2.Response<JsonObject>) {
        if (response.code() == 200) {
            observer?.value = Response.success(response.body().toString())
        } else {
            val body = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            val expiredToken = body?.resultMessages?.firstOrNull {
                it.code == ErrorCodes.ERROR_EXPIRED_TOKEN
            }
            val baseBody = repo.getBaseBody()
            if (expiredToken != null && baseBody != null) {
                repo.mainRepo.getGuestToken(baseBody)
                CoroutineScope(Dispatchers.Main).launch {
                    delay(2000)
                    repo.register(userBody, observer)
                }
            } else {
                observer?.value = Response.error(response.message(), body)
            }
        }
    }
}
