/*
 * Completes a Google sign-in. A 200 reply with a body stores the bearer token, a non-guest flag
 * and the customer id in shared preferences, then posts the token to the optional LiveData. A 200
 * with no body reports a generic message from the app's string resources. Other codes report the
 * response message with the parsed error body, and transport failures report the throwable's text.
 */
package com.elsavik.repo.user

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.elsavik.R
import com.elsavik.model.Token
import com.elsavik.model.response.Response
import com.elsavik.network.user.GoogleAuthorizeBody
import com.elsavik.utils.ErrorCodes

import retrofit2.Call

class GoogleAuthorizationCallback(
    private val observer: MutableLiveData<Response<Token>>?,
    private val googleAuthorizeBody: GoogleAuthorizeBody,
    private val repo: UserRepo,
) : retrofit2.Callback<Token> {
    override fun onFailure(call: Call<Token>, t: Throwable) {
        observer?.value = Response.error(t.toString())
        Log.d("TAG", "onResponse: error: " + t.cause)
    }

    override fun onResponse(call: Call<Token>, response: retrofit2.Response<Token>) {
        if (response.code() == 200) {
            // Only whether the token is null is logged, never its value.
            Log.d(
                "TAG",
                "what is my Token? :googleAuthResponse1: " + if (response.body()?.token == null) "null" else "<redacted>"
            )

            val body = response.body()
            if (body == null) {
                observer?.value = Response.error(
                    (repo.application.getString(R.string.somthing_is_wrong))
                )
            } else {
                Log.d(
                    "TAG",
                    "token response: data:: 3: <redacted> --------"
                )

                // Three separate editors are applied in order. Each apply() updates the in-memory
                // values at once, so all three keys are readable before the observer fires.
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
            observer?.value = Response.error(response.message(), body)
        }

        // Runs after every branch, so each reply's status code is logged.
        Log.d("TAG", "onResponse: response code " + response.code())
    }
}
