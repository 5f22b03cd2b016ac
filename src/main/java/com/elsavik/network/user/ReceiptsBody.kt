/*
 * Request payload that sends receipt strings with app-instance and device details, and Gson writes
 * each list element as a JSON string under receipts.
 */
package com.elsavik.network.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReceiptsBody(
    @Expose @SerializedName("appInstanceId")
    var appInstanceId: String?,
    @Expose @SerializedName("deviceModel")
    var deviceModel: String?,
    @Expose @SerializedName("osName")
    var osName: String?,
    @Expose @SerializedName("osVersion")
    var osVersion: String?,
    @Expose @SerializedName("receipts")
    var receipts: List<String>?
)
