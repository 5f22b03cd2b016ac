/*
 * Device-identifying JSON request body; @Expose keeps each field when Gson excludes fields lacking
 * that annotation.
 */
package com.elsavik.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BaseBody(
    @Expose @SerializedName("appInstanceId")
    val appInstanceId: String,
    @Expose @SerializedName("deviceModel")
    val deviceModel: String,
    @Expose @SerializedName("osName")
    val osName: String,
    @Expose @SerializedName("osVersion")
    val osVersion: String
)
