/*
 * Each public request method starts a network call and returns the goal table's LiveData at once,
 * so observers first see what is already stored and then see the rows the callback writes. The
 * token and a BaseBody are rebuilt from SharedPreferences on every call. A call that fails or
 * answers with something other than 200 leaves the table unchanged, except for failed logs. Those
 * are queued and resent by sendLocalLogGoal, which runs only after a later log succeeds. The
 * database writes happen inside the callbacks, on whatever thread Retrofit delivers them on.
 */
package com.elsavik.repo.goal

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.elsavik.database.MainDataBase
import com.elsavik.model.Goal
import com.elsavik.network.BaseBody
import com.elsavik.network.goal.CurrentDayGoalResponse
import com.elsavik.network.goal.GoalApi
import com.elsavik.network.goal.GoalBody
import com.elsavik.network.goal.GoalReportBody
import com.elsavik.network.goal.LogGoalBody
import com.elsavik.repo.main.GoalReportCallback
import com.elsavik.repo.main.customerCurrentDayGoalResponse
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

/**
 * The reading goal on GoalApi, with the logic of MainRepo's goal methods: results are written to
 * the goal table and the PREF_BOOK_GOAL preference, and callers observe the table. The token goes
 * as stored; with none, GoalApi leaves the header out.
 */
class GoalRepo @Inject constructor(
    var dataBase: MainDataBase,
    private val goalApi: GoalApi,
    var sharedPreferences: SharedPreferences
) {

    /**
     * The same base body as getBaseBody(), for callers that read it as a property.
     */
    @get:JvmName("baseBodyProperty")
    val baseBody: BaseBody?
        get() = getBaseBody()

    /**
     * Null when no token is stored. It is passed on unchanged, so the request goes without one.
     */
    fun getToken(): String? = sharedPreferences.getString("PREF_TOKEN", null)

    /**
     * Every field except the instance id falls back to an empty string.
     */
    fun getBaseBody(): BaseBody? {
        // A missing instance id yields null, and getCustomerCurrentDayGoal then sends nothing.
        if (sharedPreferences.getString("PREF_INSTANCE_ID", null) == null) return null
        return BaseBody(
            sharedPreferences.getString("PREF_INSTANCE_ID", "") ?: "",
            sharedPreferences.getString("PREF_DEVICE_NAME", "") ?: "",
            sharedPreferences.getString("PREF_OS_NAME", "") ?: "",
            sharedPreferences.getString("PREF_OS_VERSION", "") ?: ""
        )
    }

    /**
     * The daily goal in milliseconds; 0 when none has been stored.
     */
    fun getCurrentGoal(): Long = sharedPreferences.getLong("PREF_BOOK_GOAL", 0L)

    fun setCurrentGoal(currentGoal: Long) {
        // apply() writes to disk in the background, but getCurrentGoal in this process sees the
        // new value at once.
        sharedPreferences.edit().putLong("PREF_BOOK_GOAL", currentGoal).apply()
    }

    /**
     * On a 200 the new goal is written into today's stored row, if there is one, so the today
     * LiveData shows it.
     */
    fun setGoal(goalBody: GoalBody, today: String) {
        goalApi.setCustomerGoal(getToken(), goalBody)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // The failure is only logged and the request is not retried.
                    Log.d("TAG", "onFailure: set goal: " + t)
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        // Only an existing row for today is updated. When today has no row,
                        // nothing is stored and the preference is left as it was.
                        val goal: Goal? = dataBase.goalDao().getTodayGoal(today)
                        if (goal != null) {
                            goal.goalDurationInMilliseconds = goalBody.goalDurationInMilliseconds
                            dataBase.goalDao().update(goal)
                        }
                    }
                }
            })
    }

    fun getGoalReport(goalBody: GoalBody, today: String): LiveData<Goal> {
        // GoalReportCallback handles the answer, and its result reaches the caller only through
        // the returned table LiveData.
        goalApi.getCustomerGoalReport(getToken(), goalBody)
            .enqueue(GoalReportCallback())
        return dataBase.goalDao().getTodayGoalLiveData(today)
    }

    /**
     * The range comes from goalBody, with null bounds treated as 0L. The listener hears only a
     * 200 with a body.
     */
    fun getGoalWeekReport(
        goalBody: GoalBody,
        goalResultListener: ((GoalReportBody) -> Unit)? = null
    ): LiveData<List<Goal>> {
        goalApi.getCustomerGoalReport(getToken(), goalBody)
            .enqueue(object : Callback<GoalReportBody> {
                override fun onFailure(call: Call<GoalReportBody>, t: Throwable) {
                    // The failure is dropped, and the returned LiveData keeps showing the stored
                    // rows.
                    t.toString()
                }

                override fun onResponse(
                    call: Call<GoalReportBody>,
                    response: Response<GoalReportBody>
                ) {
                    if (response.code() == 200) {
                        // A missing body or a null duration stores 0, the same value
                        // getCurrentGoal returns when no goal exists.
                        setCurrentGoal(response.body()?.ebookGoalDuration ?: 0)
                        // The listener runs before the summary rows below are inserted.
                        response.body()?.let { goalResultListener?.invoke(it) }
                        response.body()?.summaries?.toList()?.forEach { goal: Goal ->
                            val format = SimpleDateFormat("yyyy-MM-dd")
                            // A null summaryDate skips only that summary. The pattern parses in
                            // the default time zone, so each date becomes local midnight of that
                            // day in milliseconds.
                            val date: Date? = format.parse(goal.summaryDate ?: return@forEach)
                            if (date != null)
                                goal.summaryDateUnixMilliseconds = date.time
                            // The summary is inserted even when its date could not be turned into
                            // milliseconds.
                            dataBase.goalDao().insert(goal)
                        }
                    }
                }

            })
        return dataBase.goalDao().getWeekGoalLiveData(
            goalBody.startTimeUnixMilliseconds ?: 0L,
            goalBody.endTimeUnixMilliseconds ?: 0L
        )
    }

    fun getCustomerCurrentDayGoal(today: String): LiveData<Goal> {
        getBaseBody()?.run {
            goalApi.getCustomerCurrentDayGoal(getToken(), this)
                .enqueue(object : Callback<CurrentDayGoalResponse> {
                    override fun onResponse(
                        call: Call<CurrentDayGoalResponse>,
                        response: Response<CurrentDayGoalResponse>
                    ) {
                        // runBlocking holds the callback thread until the suspending
                        // customerCurrentDayGoalResponse has finished writing.
                        if (response.code() == 200) runBlocking {
                            customerCurrentDayGoalResponse(dataBase, today, response)
                        }
                    }

                    // Failures are ignored, so the LiveData keeps the stored row.
                    override fun onFailure(call: Call<CurrentDayGoalResponse>, t: Throwable) {

                    }
                })
        }
        return dataBase.goalDao().getTodayGoalLiveData(today)
    }

    /**
     * A failed log is queued in the goal log table; a 200 refreshes the goal rows and resends the
     * queue. The given goal is stored at once, whatever the answer.
     */
    fun getGoalLog(goalBody: LogGoalBody, goal: Goal? = null) {
        goalApi.logGoal(getToken(), goalBody)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // The body itself is queued, and sendLocalLogGoal sends it again with the
                    // token current at that time.
                    dataBase.goalLogDao().insert(goalBody)
                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    if (response.code() == 200) {
                        // The 0L bounds and the missing listener mean this call is used only for
                        // its side effects on the preference and the rows. The LiveData it returns
                        // is discarded.
                        getGoalWeekReport(
                            GoalBody(
                                goalBody.appInstanceId,
                                goalBody.osName,
                                goalBody.osVersion,
                                goalBody.deviceModel,
                                0L,
                                0L
                            )
                        )
                        // The report is only enqueued above, so this insert runs before the
                        // report's rows arrive.
                        if (goal != null)
                            dataBase.goalDao().insert(goal)
                        sendLocalLogGoal()
                    }
                }
            })

        if (goal != null)
            // This runs as soon as the call is enqueued, before any answer, so on a 200 the goal
            // is inserted twice.
            dataBase.goalDao().insert(goal)
    }

    fun sendLocalLogGoal() {
        // Every queued body is resent separately. With no token stored, nothing is sent and the
        // queue stays as it is.
        dataBase.goalLogDao().getAll()?.forEach { goalBody ->
            getToken()?.run {
                goalApi.logGoal(this, goalBody)
                    .enqueue(object : Callback<JsonObject> {

                        override fun onResponse(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>
                        ) {
                            // An entry leaves the queue only on a 200, so failures and other codes
                            // keep it for the next resend.
                            if (response.code() == 200)
                                dataBase.goalLogDao().remove(goalBody)
                        }

                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                        }
                    })
            }
        }
    }
}
