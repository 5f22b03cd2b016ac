/*
 * Request body carrying a language culture with app-instance and device details, serialized by
 * Gson under the listed JSON keys.
 */
package com.elsavik.network.main.setting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LanguageBody(
    @Expose @SerializedName("languageCulture") var languageCulture: String,
    @Expose @SerializedName("appInstanceId") val appInstanceId:String,
    @Expose @SerializedName("deviceModel") val deviceModel:String,
    @Expose @SerializedName("osName") val osName:String,
    @Expose @SerializedName("osVersion") val osVersion:String
)
