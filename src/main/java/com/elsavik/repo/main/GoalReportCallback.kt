package com.elsavik.repo.main

import android.util.Log

import com.elsavik.network.goal.GoalReportBody
import com.elsavik.utils.ErrorCodes

import retrofit2.Call

/**
 * Used where only the returned today LiveData of the goal table is read: the report itself is not
 * stored here (getGoalWeekReport stores the summaries), so the outcome is only logged.
 */
class GoalReportCallback : retrofit2.Callback<GoalReportBody> {
    override fun onFailure(call: Call<GoalReportBody>, t: Throwable) {
        Log.d("TAG", "onFailure: goal report: " + t)
    }

    override fun onResponse(call: Call<GoalReportBody>, response: retrofit2.Response<GoalReportBody>) {
        if (response.code() != 200) {
            val error = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
            Log.d("TAG", "onResponse: goal report: ${response.code()} ${error?.resultMessages}")
        }
    }
}
