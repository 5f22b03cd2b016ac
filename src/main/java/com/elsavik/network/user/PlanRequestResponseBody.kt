/*
 * Forms the body that subscribeProcessResponse posts, sending device details together with a
 * subscription id, the purchase store and a subscription result string.
 */
package com.elsavik.network.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All seven fields are non-null Strings, so each must be supplied when the body is constructed.
 */
data class PlanRequestResponseBody(
    @Expose @SerializedName("appInstanceId") val appInstanceId: String,
    @Expose @SerializedName("osName") val osName: String,
    @Expose @SerializedName("osVersion") val osVersion: String,
    @Expose @SerializedName("deviceModel") val deviceModel: String,
    @Expose @SerializedName("customerSubscriptionId") val customerSubscriptionId: String,
    @Expose @SerializedName("purchaseStore") val purchaseStore: String,
    @Expose @SerializedName("subscriptionDataResult") val subscriptionDataResult: String
)
