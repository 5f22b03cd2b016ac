/*
 * Carries the device details and push token sent to the notification register endpoint.
 */
package com.elsavik.network.main

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The parameters run appInstanceId, deviceModel, osName, osVersion, which differs from the other
 * bodies, so positional calls must follow this order.
 */
data class FirebaseTokenBody(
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
        @SerializedName("token")
        var token: String?)
