/*
 * Declares the Retrofit endpoints for reading, setting and logging customer goals, each a POST
 * carrying an Authorization header and a JSON body, returning a Call the caller must execute or
 * enqueue.
 */
package com.elsavik.network.goal

import com.google.gson.JsonObject
import com.elsavik.network.BaseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface GoalApi {
    @POST("/MobileApi/Customer/GetCustomerCurrentDayGoal")
    fun getCustomerCurrentDayGoal(@Header("Authorization") token: String?,
                                  @Body goalBody: BaseBody): Call<CurrentDayGoalResponse>

    @POST("/MobileApi/Customer/GetCustomerGoalReport")
    fun getCustomerGoalReport(@Header("Authorization") token: String?,
                                    @Body goalBody: GoalBody): Call<GoalReportBody>

    /**
     * The reply is read as a raw JsonObject, so callers parse any fields themselves.
     */
    @POST("/MobileApi/Customer/SetCustomerGoal")
    fun setCustomerGoal(@Header("Authorization") token: String?,
                        @Body goalBody: GoalBody): Call<JsonObject>

    @POST("/MobileApi/Logger/LogCustomerGoal")
    fun logGoal(@Header("Authorization") token: String?,
                        @Body goalBody: LogGoalBody): Call<JsonObject>
}
