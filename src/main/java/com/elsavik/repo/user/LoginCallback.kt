package com.elsavik.repo.user

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.elsavik.R
import com.elsavik.model.Token
import com.elsavik.model.response.Response
import com.elsavik.network.user.UserBody
import com.elsavik.utils.ErrorCodes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call

/**
 * A login is sent with the current (guest) token. When the server answers that this token has
 * expired (1027), a new guest token is requested and the same login is repeated after
 * retryLogin's delay; the observer stays in loading meanwhile.
 */
class LoginCallback(
    private val observer: MutableLiveData<Response<Token>>?,
    private val repo: UserRepo,
    private val userBody: UserBody
) : retrofit2.Callback<Token> {
    override fun onFailure(call: Call<Token>, t: Throwable) {
        observer?.value = Response.error(t.toString())
    }

    override fun onResponse(call: Call<Token>, response: retrofit2.Response<Token>) {
        if (response.code() == 200) {
            val body = response.body()
            // A 200 with an empty body is reported as an error using the generic string resource.
            if (body == null) {
                observer?.value = Response.error(
                    (repo.application.getString(R.string.somthing_is_wrong))
                )
            } else {
                // Token, guest flag and customer id are all stored before the observer learns of
                // success, so anything reacting to it sees the signed-in state.
                repo.sharedPreferences.edit().putString("PREF_TOKEN", "Bearer ${body.token}")
                    .apply()
                repo.sharedPreferences.edit().putBoolean("PREF_IS_GUEST", false)
                    .apply()
                repo.sharedPreferences.edit().putString("PREF_CUSTOMER_ID", body.customerId)
                    .apply()

                observer?.value = Response.success(body)
            }
        } else {
            val body = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            val expiredToken = body?.resultMessages?.firstOrNull {
                it.code == ErrorCodes.ERROR_EXPIRED_TOKEN
            }
            val baseBody = repo.getBaseBody()
            if (expiredToken != null && baseBody != null) {
                // The guest token answer is not awaited; retryLogin waits before sending again.
                repo.mainRepo.getGuestToken(baseBody)
                CoroutineScope(Dispatchers.Main).launch {
                    retryLogin(repo, userBody, observer)
                }
            } else {
                observer?.value = Response.error(response.message(), body)
            }
        }

        Log.d("TAG", "onResponse: login response code " + response.code())
    }
}
