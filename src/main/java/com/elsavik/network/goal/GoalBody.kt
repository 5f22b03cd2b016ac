/*
 * Request body for the goal report and goal-setting calls in GoalApi, serialized by Gson under the
 * keys given in each SerializedName.
 */
package com.elsavik.network.goal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Omitted start, end and product arguments default to 0 and an empty string; assigning null
 * instead makes Gson drop the key, since it skips nulls by default.
 */
class GoalBody(
        @SerializedName( "appInstanceId")
        @Expose
        val appInstanceId: String,

        @SerializedName( "osName")
        @Expose
        val osName: String,

        @SerializedName( "osVersion")
        @Expose
        val osVersion: String,

        @SerializedName( "deviceModel")
        @Expose
        val deviceModel: String,

        @SerializedName( "goalDurationInMilliseconds")
        @Expose
        var goalDurationInMilliseconds: Long,

        @SerializedName( "startTimeUnixMilliseconds")
        @Expose
        var startTimeUnixMilliseconds: Long? = 0,

        @SerializedName( "endTimeUnixMilliseconds")
        @Expose
        var endTimeUnixMilliseconds: Long? = 0,

        @SerializedName( "productId")
        @Expose
        var productId: String? = ""
)
