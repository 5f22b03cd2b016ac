package com.elsavik.repo.main

import androidx.lifecycle.MutableLiveData

import com.elsavik.model.response.Response
import com.elsavik.network.NoConnectivityException
import com.elsavik.network.StringResult
import com.elsavik.utils.ErrorCodes

import retrofit2.Call

/**
 * The chosen language is stored only after the server accepted it, as SettingRepo does, so any
 * other outcome leaves the previous language in place. (Not the interface of the same name in
 * ui.setting.callback.)
 */
class ChangeLanguageCallback(
    private val observer: MutableLiveData<Response<StringResult>>?,
    private val mainRepo: MainRepo,
    private val language: String
) : retrofit2.Callback<StringResult> {
    override fun onFailure(call: Call<StringResult>, t: Throwable) {
        observer?.value = Response.errorServer(if (t is NoConnectivityException) "از اتصال دستگاه خود به اینترنت مطمئن شوید" else "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی")
    }

    override fun onResponse(call: Call<StringResult>, response: retrofit2.Response<StringResult>) {
        if (response.code() == 200) {
            mainRepo.setSelectedLanguage(language)
            observer?.value = Response.success(response.body())
        } else if (response.code() in 500..599) {
            observer?.value = Response.errorServer("متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی")
        } else {
            val error = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            observer?.value = Response.error(response.message(), error)
        }
    }
}
