package com.elsavik.repo.main

import androidx.lifecycle.MutableLiveData

import com.elsavik.model.Token
import com.elsavik.model.response.Response
import com.elsavik.network.NoConnectivityException
import com.elsavik.utils.ErrorCodes

import retrofit2.Call

/**
 * A guest token is stored like a signed-in one ("Bearer " + token, customer id) but with
 * PREF_IS_GUEST true, so checkAuthenticated() of UserRepo stays false until a login.
 */
class GuestTokenCallback(
    private val observer: MutableLiveData<Response<Token>>?,
    private val mainRepo: MainRepo
) : retrofit2.Callback<Token> {
    override fun onFailure(call: Call<Token>, t: Throwable) {
        observer?.value = Response.errorServer(if (t is NoConnectivityException) "از اتصال دستگاه خود به اینترنت مطمئن شوید" else "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی")
    }

    override fun onResponse(call: Call<Token>, response: retrofit2.Response<Token>) {
        val body = response.body()
        if (response.code() == 200 && body != null) {
            // Stored before the observer hears of success, so requests it starts carry the token.
            mainRepo.sharedPreferences.edit().putString("PREF_TOKEN", "Bearer ${body.token}")
                .apply()
            mainRepo.sharedPreferences.edit().putBoolean("PREF_IS_GUEST", true)
                .apply()
            mainRepo.sharedPreferences.edit().putString("PREF_CUSTOMER_ID", body.customerId)
                .apply()
            observer?.value = Response.success(body)
        } else if (response.code() in 500..599) {
            observer?.value = Response.errorServer("متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی")
        } else {
            val error = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            observer?.value = Response.error(response.message(), error)
        }
    }
}
