/*
 * Request payload for fetching purchases. It carries device and app-instance details, a
 * completed-only filter and paging fields, and Gson serializes them under the @SerializedName
 * keys.
 */
package com.elsavik.network.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and Gson by default leaves null fields out of the JSON, so unset filter
 * or paging values are not sent.
 */
data class PurchaseBody(
    @Expose @SerializedName("appInstanceId")
    var appInstanceId: String?,
    @Expose @SerializedName("deviceModel")
    var deviceModel: String?,
    @Expose @SerializedName("onlyCompletedPurchase")
    var onlyCompletedPurchase: Boolean?,
    @Expose @SerializedName("osName")
    var osName: String?,
    @Expose @SerializedName("osVersion")
    var osVersion: String?,
    @Expose @SerializedName("pageIndex")
    var pageIndex: Int?,
    @Expose @SerializedName("pageSize")
    var pageSize: Int?
)
