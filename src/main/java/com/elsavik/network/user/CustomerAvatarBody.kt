/*
 * Carries a customer avatar upload as JSON: the device fields, plus the picture as a Base64 string
 * and its MIME type.
 */
package com.elsavik.network.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Property names differ from their JSON keys: contentType is sent as mimeType, and pictureBinary
 * as pictureBinaryInBase64.
 */
data class CustomerAvatarBody(
    @Expose
    @SerializedName("appInstanceId")
    var appInstanceId : String?,
    @Expose
    @SerializedName("deviceModel")
    var deviceModel : String?,
    @Expose
    @SerializedName("osName")
    var osName : String?,
    @Expose
    @SerializedName("osVersion")
    var osVersion : String?,
    @Expose
    @SerializedName("mimeType")
    var contentType: String?,
    @Expose
    @SerializedName("pictureBinaryInBase64")
    var pictureBinary: String?
)
