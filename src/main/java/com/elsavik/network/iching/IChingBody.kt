/*
 * Holds the JSON request body for the IChing result call, and Gson writes each property under its
 * @SerializedName key.
 */
package com.elsavik.network.iching

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IChingBody (
        @Expose
        @SerializedName("appInstanceId")
        var appInstanceId: String?,
        @Expose
        @SerializedName("osName")
        val osName: String?,
        @Expose
        @SerializedName("osVersion")
        val osVersion: String?,
        @Expose
        @SerializedName("deviceModel")
        val deviceModel: String?,
        @Expose
        @SerializedName("ichingCode")
        var ichingCode: Int?
)
