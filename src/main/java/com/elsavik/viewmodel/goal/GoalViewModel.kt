/*
 * Passes goal requests to GoalRepo. Most methods put the device fields from getBaseBody into a
 * GoalBody or LogGoalBody and send it, usually with today's date as yyyy-MM-dd in the default time
 * zone. When getBaseBody returns null, setGoal and getGoalLog do nothing. In that case
 * getGoalTodayReport and getGoalWeekReport return an empty MutableLiveData that never emits.
 * calculateGrowText is pure arithmetic over a list of daily totals and gives today's percentage
 * growth over yesterday.
 */
package com.elsavik.viewmodel.goal

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elsavik.model.Goal
import com.elsavik.network.goal.GoalBody
import com.elsavik.network.goal.GoalReportBody
import com.elsavik.network.goal.LogGoalBody
import com.elsavik.repo.goal.GoalRepo
import com.elsavik.utils.GoalCalculator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@Suppress("UNCHECKED_CAST")
class GoalViewModel @Inject constructor(var goalRepo: GoalRepo) : ViewModel() {

    /**
     * Reads and writes go straight to GoalRepo and nothing is cached here.
     */
    var currentGoal : Long
        get() {
            return goalRepo.getCurrentGoal()
        }
        set(value) {
            goalRepo.setCurrentGoal(value)
        }

    fun setGoal(goalTime: Long) {
        val calendar = Calendar.getInstance()
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val currentDate: String = dateFormatter.format(calendar.time)
        Log.d("TAG", "setGoal: log $goalTime")
        val goalBody = goalRepo.getBaseBody()?.run {
            GoalBody(appInstanceId, osName, osVersion, deviceModel, goalTime)
        }
        goalBody?.let {
            goalRepo.setGoal(goalBody, currentDate)
        }
    }

    fun getGoalTodayReport(): LiveData<Goal> {
        val calendar = Calendar.getInstance()
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val currentDate: String = dateFormatter.format(calendar.time)
        val goalBody = goalRepo.getBaseBody()?.run {
            // Built with goal value 0L, unlike setGoal, which sends the caller's goalTime.
            GoalBody(appInstanceId, osName, osVersion, deviceModel, 0L)
        }
        return goalBody?.let { goalRepo.getGoalReport(it, currentDate) } ?: MutableLiveData<Goal>()
    }

    fun getGoalWeekReport(goalResultListener: (GoalReportBody) -> Unit): LiveData<List<Goal>> {
        val calendar = Calendar.getInstance()
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd")
        val currentDate: String = dateFormatter.format(calendar.time)
        // The week bounds from GoalCalculator go into the body, and the listener is handed to the
        // repository along with it.
        val (firstDayOfWeek, lastDayOfWeek) = GoalCalculator.firstAndLastDayOfThisWeek()
        val goalBody = goalRepo.getBaseBody()?.run {
            GoalBody(appInstanceId, osName, osVersion, deviceModel, 0L , firstDayOfWeek , lastDayOfWeek )
        }
        return goalBody?.let { goalRepo.getGoalWeekReport(it, goalResultListener) } ?: MutableLiveData<List<Goal>>()
    }

    fun getCustomerCurrentDayGoal() : LiveData<Goal> {
        val calendar = Calendar.getInstance()
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val currentDate: String = dateFormatter.format(calendar.time)
        val goalBody = goalRepo.getBaseBody()?.run {
            GoalBody(appInstanceId, osName, osVersion, deviceModel, 0L)
        }
        // Unlike the other report methods, this always reaches the repository, even when
        // getBaseBody returns null.
        return goalRepo.getCustomerCurrentDayGoal(currentDate)
    }

    fun getGoalLog(startTime: Long , endTime : Long, productId: String , goal: Goal) {
        val goalLogBody = goalRepo.getBaseBody()?.run {
            // A goal without goalDurationInMilliseconds is logged with 0.
            LogGoalBody(appInstanceId, osName, osVersion, deviceModel, goal.goalDurationInMilliseconds ?: 0L,
                startTime,
                endTime,
                productId)
        }
        goalLogBody?.let {
            goalRepo.getGoalLog(it , goal)
        }
    }

    fun calculateGrowText(context: Context , response : ArrayList<Goal>):Long{
        var currentValue = 0L
        var lastDayValue = 0L
        // A total counts only when its summaryDateUnixMilliseconds equals this calendar's
        // milliseconds exactly.
        val calendar = GoalCalculator.calculateTodayCalender()
        // If several entries share the date, the last one in the list wins.
        for (goal in response) {
            if (goal.summaryDateUnixMilliseconds == calendar.timeInMillis) {
                currentValue = goal.totalDurationInMilliseconds ?: 0L
            }
        }
        // Steps the same calendar back one day to match yesterday's entry.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        for (goal in response){
            if (goal.summaryDateUnixMilliseconds == calendar.timeInMillis){
                lastDayValue = goal.totalDurationInMilliseconds ?: 0L
            }
        }
        // Integer division truncates, so today 110 and yesterday 30 gives 8000 / 30 = 266.
        return if (lastDayValue!=0L){
            // Multiplied before the division, so today 150 and yesterday 100 gives 50.
            val grow = ((currentValue -lastDayValue) * 100) / lastDayValue
            // A drop is clamped, so today 50 and yesterday 100 gives -50, which is returned as 0.
            if (grow < 0){
                0L
            }
            else grow
        }else{
            // With no total for yesterday, any time today counts as 100 and none counts as 0.
            if (currentValue!=0L) 100L else 0L
        }
    }

}
