/*
 * Request body that UserApi uses for login, registration and profile updates.
 */
package com.elsavik.network.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The device fields are required. Under Gson's default settings, null fields are left out of the
 * JSON, while name "" and birth date 0 are sent unless set to null.
 */
data class UserBody(
    @SerializedName("email")
    @Expose
    var email: String? = null,
    @SerializedName("password")
    @Expose
    var password: String? = null,
    @SerializedName("appInstanceId")
    @Expose
    val appInstanceId: String,
    @SerializedName("deviceModel")
    @Expose
    val deviceModel: String,
    @SerializedName("osName")
    @Expose
    val osName: String,
    @SerializedName("osVersion")
    @Expose
    val osVersion: String,
    @SerializedName("name")
    @Expose
    var name: String? = "",
    @SerializedName("birthDateUnixMillisecondsTime")
    @Expose
    var birthDateUnixMillisecondsTime: Long? = 0,
    @SerializedName("confirmPassword")
    @Expose
    var confirmPassword: String? = null
)
