/*
 * Gson reply model for current-day goals; goals is null when the key is absent.
 */
package com.elsavik.network.goal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.Goal

class CurrentDayGoalResponse(
        @SerializedName( "goals")
        @Expose
        var goals: ArrayList<Goal>?
)
