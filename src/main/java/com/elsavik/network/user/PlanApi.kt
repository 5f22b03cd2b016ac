/*
 * Declares four Retrofit POST endpoints, each sending the caller's token verbatim as the
 * Authorization header plus a Gson-serialized body, and each returning a Call that does nothing
 * until executed or enqueued.
 */
package com.elsavik.network.user

import com.google.gson.JsonObject
import com.elsavik.model.SubscriptionProcessRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PlanApi {

    /**
     * Paths begin with a slash, so Retrofit resolves them from the host root and drops any path
     * segment in the base URL.
     */
    @POST("/MobileApi/SubscriptionPlan/GetSubscriptionPlanList")
    fun getPlans(@Header("Authorization") token: String,
                 @Body planBody: PlanBody): Call<PlanResponse>

    @POST("/MobileApi/CustomerSubscription/SubscribeProcessRequest")
    fun getSubscribeProcessRequest(@Header("Authorization") token: String,
                                   @Body planBody: PlanBody): Call<SubscriptionProcessRequest>

    @POST("/MobileApi/Customer/PurchasedPlanList")
    fun getPurchasedPlanList(@Header("Authorization") token: String,
                              @Body purchaseBody: PurchaseBody): Call<PurchasedResponse>

    /**
     * The reply stays a raw JsonObject, so callers must read its fields by name.
     */
    @POST("/MobileApi/CustomerSubscription/SubscribeProcessResponse")
    fun subscribeProcessResponse(@Header("Authorization") token: String,
                 @Body planBody: PlanRequestResponseBody): Call<JsonObject>

}
