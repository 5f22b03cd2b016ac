/*
 * Holds one product progress report, with device details, chapter, percent and a millisecond
 * timestamp, as a JSON body keyed by the property names.
 */
package com.elsavik.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a report may be built with any value left null.
 */
data class LogProductStatusBody(
    @SerializedName("appInstanceId") @Expose
    var appInstanceId: String?,
    @SerializedName("chapterId") @Expose
    var chapterId: String?,
    @SerializedName("deviceModel") @Expose
    var deviceModel: String?,
    @SerializedName("osName") @Expose
    var osName: String?,
    @SerializedName("osVersion") @Expose
    var osVersion: String?,
    @SerializedName("percent") @Expose
    var percent: Double?,
    @SerializedName("productId") @Expose
    var productId: String?,
    @SerializedName("unixTimeInMilliseconds") @Expose
    var unixTimeInMilliseconds: Long?,
)
