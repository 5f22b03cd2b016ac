/*
 * Goal log entry that doubles as a Room table row and the JSON body of GoalApi.logGoal.
 */
package com.elsavik.network.goal

import androidx.room.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Rows are keyed by product and time span, so two entries with the same productId, start and end
 * collide; its start and end JSON keys differ from GoalBody's although the property names match.
 */
@Entity(tableName = "tbl_goal_log", primaryKeys = ["productId", "endTimeUnixMilliseconds", "startTimeUnixMilliseconds"])
class LogGoalBody(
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

        @SerializedName( "startUnixTimeInMilliseconds")
        @Expose
        var startTimeUnixMilliseconds: Long = 0,

        @SerializedName( "endUnixTimeInMilliseconds")
        @Expose
        var endTimeUnixMilliseconds: Long = 0,

        @SerializedName( "productId")
        @Expose
        var productId: String = ""
)
