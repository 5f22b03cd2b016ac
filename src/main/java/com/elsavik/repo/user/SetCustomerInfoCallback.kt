package com.elsavik.repo.user

import com.elsavik.model.User
import com.elsavik.network.NoConnectivityException
import com.elsavik.utils.ErrorCodes

import retrofit2.Call

/**
 * The saved profile comes back as a User and replaces the cached one, so observers of the user
 * table see the change; onSuccess then runs. Every failure goes to onError with a message text.
 */
class SetCustomerInfoCallback(
    private val onError: ((String?) -> Unit)?,
    private val repo: UserRepo,
    private val onSuccess: (() -> Unit)?
) : retrofit2.Callback<User> {
    override fun onFailure(call: Call<User>, t: Throwable) {
        onError?.invoke(if (t is NoConnectivityException) "از اتصال دستگاه خود به اینترنت مطمئن شوید" else "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی")
    }

    override fun onResponse(call: Call<User>, response: retrofit2.Response<User>) {
        if (response.code() == 200) {
            response.body()?.let {
                try {
                    repo.mainDataBase.userDao().insert(it)
                } catch (e: Exception) {
                    onError?.invoke(e.message)
                    return
                }
            }
            onSuccess?.invoke()
        } else if (response.code() in 500..599) {
            onError?.invoke("متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی")
        } else {
            val body = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            onError?.invoke(body?.resultMessages?.firstOrNull()?.message ?: response.message())
        }
    }
}
