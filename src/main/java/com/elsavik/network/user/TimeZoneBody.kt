/*
 * Gson request body that pairs device details with a time zone standard name.
 */
package com.elsavik.network.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so TimeZoneBody() can be built with no arguments.
 */
data class TimeZoneBody(
    @SerializedName("appInstanceId")
    @Expose
    var appInstanceId: String? = null,
    @SerializedName("deviceModel")
    @Expose
    var deviceModel: String? = null,
    @SerializedName("osName")
    @Expose
    var osName: String? = null,
    @SerializedName("osVersion")
    @Expose
    var osVersion: String? = null,
    @SerializedName("timeZoneStandardName")
    @Expose
    var timeZoneStandardName: String? = null
)
