/*
 * Builds the request body that both getPlans and getSubscribeProcessRequest send, pairing paging
 * values with device details and optional plan options.
 */
package com.elsavik.network.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Defaults fill the optional fields: purchaseStore goes out as GooglePlay and includeFamilyPlan as
 * false, while the two null ids are omitted under Gson's default settings; as a plain class it has
 * no generated equals or copy.
 */
class PlanBody(@Expose @SerializedName("pageSize") var pageSize: Int,
               @Expose @SerializedName("pageIndex") var pageIndex: Int,

               @Expose @SerializedName("appInstanceId") val appInstanceId: String,
               @Expose @SerializedName("deviceModel") val deviceModel: String,
               @Expose @SerializedName("osName") val osName: String,
               @Expose @SerializedName("osVersion") val osVersion: String,
               @Expose @SerializedName("subscriptionPlanId") val subscriptionPlanId: String? = null,
               @Expose @SerializedName("paymentMethodSystemName") val paymentMethodSystemName: String? = null,
               @Expose @SerializedName("includeFamilyPlan") val includeFamilyPlan: Boolean? = false,
               @Expose @SerializedName("purchaseStore") val purchaseStore: String? = "GooglePlay")
