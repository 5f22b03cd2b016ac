/*
 * Gson model of the goal report reply: two nullable durations plus per-item summaries as Goal
 * entries.
 */
package com.elsavik.network.goal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.Goal

class GoalReportBody(
        @SerializedName( "audioGoalDuration")
        @Expose
        var audioGoalDuration: Long? = null,

        @SerializedName( "ebookGoalDuration")
        @Expose
        var ebookGoalDuration: Long? = null,

        @SerializedName( "summaries")
        @Expose
        var summaries: ArrayList<Goal>
)
