/*
 * Keeps the app's settings in the injected SharedPreferences and, for language, also reports the
 * choice to the server. Most methods read or write one key, with a fallback from the caller, and
 * paired getters and setters see each other's values only because they use the same key string.
 * changeLanguage builds a request from the stored device fields and token, sends it asynchronously
 * through MainApi, and saves the new language only after an HTTP 200. It reports each outcome of a
 * sent request to an optional LiveData and an optional callback. changeTheme saves the theme and
 * answers its callback at once, with no server call.
 */
package com.elsavik.repo.setting

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.elsavik.R
import com.elsavik.model.response.Response
import com.elsavik.network.BaseBody
import com.elsavik.network.StringResult
import com.elsavik.network.main.MainApi
import com.elsavik.network.main.setting.LanguageBody
import com.elsavik.ui.setting.callback.ChangeLanguageCallback
import com.elsavik.ui.setting.callback.ChangeThemeCallback
import com.elsavik.utils.ErrorCodes

import java.net.HttpURLConnection

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Call
import retrofit2.Callback

/**
 * One shared instance; both fields are injected after construction, so they must be set before any
 * method runs.
 */
@Singleton
class SettingRepo @Inject constructor() {

    /**
     * Every write here uses apply(), which updates the in-memory values at once and saves to disk
     * in the background, so a read right after a put sees the new value.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var mainApi: MainApi

    fun getAppearance(defaultValue: Int): Int {
        return sharedPreferences.getInt("appearance", defaultValue)
    }

    /**
     * The default language is read from storage at call time, so calling with no arguments resends
     * the stored choice. Only "en" maps to "en-US"; any other value, such as "fa" or "de", is sent
     * as "fa-IR".
     */
    fun changeLanguage(language: String = getSelectedLanguage(), observer: MutableLiveData<Response<StringResult>>? = null, changeLanguageCallback : ChangeLanguageCallback? = null ) {
        val baseBody= getBaseBody()
       val body=baseBody?.let {
            LanguageBody(
                if( language=="en"){
                    "en-US"
                }else {
                    "fa-IR"
                },
                  it.appInstanceId,it.deviceModel,it.osName,it.osVersion
            )
        }
        // With no stored instance id, no token, or a null Call, the method returns without telling
        // the observer or the callback anything.
        if (body!=null) {
            val token = getToken()
            if (token != null) {
               mainApi.changeLanguage(token,body)?.apply {
                    enqueue(object : Callback<StringResult> {
                        // Network or conversion failures arrive here, and both listeners get the
                        // same error text.
                        override fun onFailure(call: Call<StringResult>, t: Throwable) {
                            observer?.value = Response.error(t.toString())
                            changeLanguageCallback?.changeLanguage(Response.error(t.toString()))
                        }

                        override fun onResponse(
                            call: Call<StringResult>,
                            response: retrofit2.Response<StringResult>
                        ) {
                            // Only 200 counts as success; any other code, including 201 or 204,
                            // takes the error branch.
                            when (response.code()) {
                                HttpURLConnection.HTTP_OK -> {
                                    observer?.value = Response.success(response.body())
                                    changeLanguageCallback?.changeLanguage(Response.success(response.body()))
                                    // The language is stored only here, so a failed request leaves
                                    // the previous PREF_LANGUAGE in place.
                                    sharedPreferences.edit().putString("PREF_LANGUAGE", language)
                                        .apply()
                                    Log.d("TAG", " ${response.body()}")
                                }
                                else -> {
                                    // If the error body cannot be read or converted, the exception
                                    // is reported to the observer and the callback instead.
                                    try {
                                        // The error body can be null; that null is passed on to
                                        // convertErrorResponse.
                                        with(response.errorBody()) {
                                            val errorResponseModel =
                                                ErrorCodes.convertErrorResponse(
                                                    this?.string()
                                                )
                                            observer?.value = Response.error(
                                                response.message(),
                                                errorResponseModel
                                            )
                                            changeLanguageCallback?.changeLanguage( Response.error(
                                                response.message(),
                                                errorResponseModel
                                            ))
                                        }
                                    } catch (exception: Exception) {
                                        observer?.value = Response.error(exception.toString())
                                        changeLanguageCallback?.changeLanguage(Response.error(exception.toString()))
                                    }
                                }
                            }
                        }
                    })
                }
            }
        }

    }

    /**
     * Passing null makes putString remove the key, so getTheme then falls back to "THEME_DEFAULT".
     * The callback always receives success with the given value.
     */
    fun changeTheme( theme: String?=null, changeThemeCallback : ChangeThemeCallback? = null ) {
        Log.d("TAG", "changeTheme: " + theme)
        sharedPreferences.edit().putString("PREF_THEME", theme).apply()
        changeThemeCallback?.changeTheme(Response.success(theme))
    }

    /**
     * Returns a fixed string resource id and does not read preferences.
     */
    fun getFontSize(): Int {
        return R.string.font_size_medium
    }
    /**
     * Only the presence of PREF_INSTANCE_ID decides whether a body is built; each other field
     * becomes "" when it is missing.
     */
    fun getBaseBody(): BaseBody? {
        return sharedPreferences.getString("PREF_INSTANCE_ID", null)
            ?.let {
                BaseBody(
                    sharedPreferences.getString("PREF_INSTANCE_ID", "") ?:"",
                    sharedPreferences.getString("PREF_DEVICE_NAME", "") ?:"",
                    sharedPreferences.getString("PREF_OS_NAME", "") ?: "",
                    sharedPreferences.getString("PREF_OS_VERSION", "") ?: ""
                )
            }
           }
    /**
     * Null when no token is saved, which stops changeLanguage from sending anything.
     */
    fun getToken(): String? {
        return  sharedPreferences.getString("PREF_TOKEN", null)
    }
    fun getFontSize(defaultValue: Float): Float {
        return sharedPreferences.getFloat("fontSize", defaultValue)
    }

    fun getFontFamily(defaultValue: Int): Int {
        return sharedPreferences.getInt("fontFamily", defaultValue)
    }

    fun getTextAlignment(defaultValue: Int): Int {
        return sharedPreferences.getInt("textAlign", defaultValue)
    }

    fun getPageMargins(defaultValue: Float): Float {
        return sharedPreferences.getFloat("pageMargins", defaultValue)
    }

    fun getWordSpacing(defaultValue: Float): Float {
        return sharedPreferences.getFloat("wordSpacing", defaultValue)
    }

    fun getLetterSpacing(defaultValue: Float): Float {
        return sharedPreferences.getFloat("letterSpacing", defaultValue)
    }

    fun getLineHeight(defaultValue: Float): Float {
        return sharedPreferences.getFloat("lineHeight", defaultValue)
    }

    fun getColumnCount(defaultValue: Int): Int {
        return sharedPreferences.getInt("colCount", defaultValue)
    }

    /**
     * Uses the same key, "advancedSettings", as setPublisherDefaults.
     */
    fun getPublisherDefaults(defaultValue:Boolean): Boolean {
      return sharedPreferences.getBoolean("advancedSettings", defaultValue)
    }
    fun setPublisherDefaults(defaultValue:Boolean) {
         sharedPreferences.edit().putBoolean("advancedSettings", defaultValue).apply()
    }

    /**
     * Uses the same key, "reader_brightness", as putBrightness.
     */
    fun getBackLightValue(defaultValue: Float): Float {
        return sharedPreferences.getFloat("reader_brightness", defaultValue)
    }

    fun putBrightness(defaultValue: Float) {
        sharedPreferences.edit().putFloat("reader_brightness", defaultValue).apply()
    }
    fun getNotificationIsEnabled(): Boolean {
        return false
    }

    /**
     * These generic writers accept any key, including keys read elsewhere in this class such as
     * "colCount" or "scroll", so they can change what those getters return.
     */
    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun putFloat(key: String, value: Float) {
        sharedPreferences.edit().putFloat(key, value).apply()
    }

    /**
     * The getter takes a String and the setter an Int, but both build "<id>-publicationPort". For
     * example, putPublicationIdentifier(42, "3") then getPublicationIdentifier("42") returns 3. A
     * missing key yields "0", which gives 0, and a stored value that is not a whole number makes
     * toInt throw NumberFormatException.
     */
    fun getPublicationIdentifier(
        publicationIdentifier: String,
    ): Int? {
        return sharedPreferences.getString("$publicationIdentifier-publicationPort", "0")
            ?.toInt()
    }

    fun putPublicationIdentifier(
        publicationIdentifier: Int,
        value: String,
    ) {
        sharedPreferences.edit().putString("$publicationIdentifier-publicationPort", value).apply()
    }

    /**
     * Reads the same "colCount" key as the overload above, with 0 when it is absent.
     */
    fun getColumnCount(): Int {
        return sharedPreferences.getInt("colCount", 0)
    }

    fun putColumnCount(value: Int) {
        sharedPreferences.edit().putInt("colCount", value).apply()
    }

    fun getScrollMode(): Boolean {
        return sharedPreferences.getBoolean("scroll", false)
    }

    fun putScrollMode(value: Boolean) {
        sharedPreferences.edit().putBoolean("scroll", value).apply()
    }

    /**
     * Reads the key written by both changeTheme and setTheme.
     */
    fun getTheme(): String {
        return sharedPreferences.getString(
            "PREF_THEME", "THEME_DEFAULT"
        ) ?: "THEME_DEFAULT"
    }

    fun setTheme(theme: String) {
        sharedPreferences.edit().putString("PREF_THEME", theme).apply()
    }

    /**
     * Stays true until setFirstOpen stores false.
     */
    fun isFirstOpen(): Boolean {
        return sharedPreferences.getBoolean("FIRST_OPEN", true)
    }

    /**
     * Returns "en" when no language has been saved.
     */
    fun getSelectedLanguage(): String {
        return sharedPreferences.getString(
            "PREF_LANGUAGE", "en"
        ) ?: "fa"
    }

    fun setSelectedLanguage(language: String) {
        sharedPreferences.edit().putString("PREF_LANGUAGE", language).apply()
    }

    fun setFirstOpen() {
        sharedPreferences.edit().putBoolean("FIRST_OPEN", false).apply()
    }

    /**
     * Maps the stored theme to a resource id. For example, "THEME_DARK" gives R.string.theme_dark,
     * while a missing key or an unknown value such as "THEME_BLUE" gives R.string.theme_default.
     */
    fun getSelectedTheme(): Int {
        return when (sharedPreferences.getString(
            "PREF_THEME", "THEME_DEFAULT"
        ) ?: "THEME_DEFAULT") {
           "THEME_DARK" -> {
                R.string.theme_dark
            }
            "THEME_LIGHT" -> {
                R.string.theme_light
            }
            else -> R.string.theme_default
        }
    }

    /**
     * Uses the same key, "isRTL", as setIsRtl.
     */
    fun getIsRtl(defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean("isRTL", defaultValue)
    }

    fun setIsRtl(value: Boolean) {
        sharedPreferences.edit().putBoolean("isRTL", value).apply()
    }

}
