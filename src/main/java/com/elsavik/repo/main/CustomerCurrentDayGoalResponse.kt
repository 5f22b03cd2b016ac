package com.elsavik.repo.main

import com.elsavik.database.MainDataBase
import com.elsavik.network.goal.CurrentDayGoalResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

import java.text.SimpleDateFormat
import java.util.Date

suspend fun customerCurrentDayGoalResponse(
    mainRepo: MainRepo,
    today: String,
    response: Response<CurrentDayGoalResponse>
) = customerCurrentDayGoalResponse(mainRepo.mainDataBase, today, response)

/**
 * Stores the goals of a GetCustomerCurrentDayGoal answer in the goal table, on the IO dispatcher.
 * The request names no day, so a goal that comes without its date is taken as today's; the date
 * is turned into Unix milliseconds as getGoalWeekReport does. The today LiveData of the goal
 * table then shows it. GoalRepo shares this.
 */
suspend fun customerCurrentDayGoalResponse(
    mainDataBase: MainDataBase,
    today: String,
    response: Response<CurrentDayGoalResponse>
) = withContext(Dispatchers.IO) {
    response.body()?.goals?.toList()?.forEach { goal ->
        if (goal.summaryDate.isNullOrEmpty()) goal.summaryDate = today
        val format = SimpleDateFormat("yyyy-MM-dd")
        val date: Date? = format.parse(goal.summaryDate)
        if (date != null)
            goal.summaryDateUnixMilliseconds = date.time
        mainDataBase.goalDao().insert(goal)
    }
}
