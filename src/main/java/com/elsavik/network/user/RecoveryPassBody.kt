/*
 * Password recovery request body, sent through UserApi.passwordRecovery with device details and
 * the account email.
 */
package com.elsavik.network.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All fields are required at construction, and as a plain class its instances compare by identity.
 */
class RecoveryPassBody(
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
    @SerializedName("email")
    @Expose
    val email: String
)
