/*
 * Builds the JSON request for a page of FAQ entries, with the shared device fields and paging
 * values.
 */
package com.elsavik.network.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Leaving out the paging arguments sends pageIndex 0 and pageSize 500.
 */
data class FaqBody(
    @Expose
    @SerializedName("appInstanceId")
    var appInstanceId: String?,
    @Expose
    @SerializedName("deviceModel")
    var deviceModel: String?,
    @Expose
    @SerializedName("osName")
    var osName: String?,
    @Expose
    @SerializedName("osVersion")
    var osVersion: String?,
    @Expose
    @SerializedName("pageIndex")
    var pageIndex: Int? = 0,
    @Expose
    @SerializedName("pageSize")
    var pageSize: Int? = 500
)
