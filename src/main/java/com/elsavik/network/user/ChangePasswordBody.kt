/*
 * Holds a password change request for JSON: old, new and confirmed passwords, plus the device
 * fields shared with the avatar and FAQ bodies.
 */
package com.elsavik.network.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and nothing here checks that the new and confirmation passwords match.
 */
data class ChangePasswordBody(
    @Expose
    @SerializedName("appInstanceId")
    var appInstanceId : String?,
    @Expose
    @SerializedName("confirmNewPassword")
    var confirmNewPassword : String?,
    @Expose
    @SerializedName("deviceModel")
    var deviceModel : String?,
    @Expose
    @SerializedName("newPassword")
    var newPassword : String?,
    @Expose
    @SerializedName("oldPassword")
    var oldPassword : String?,
    @Expose
    @SerializedName("osName")
    var osName : String?,
    @Expose
    @SerializedName("osVersion")
    var osVersion : String?
)
