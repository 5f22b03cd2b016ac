/*
 * Room access to tbl_goal, with goals tied to a summary date. Goals are saved with
 * replace-on-conflict, and the day's duration can be set directly by date. Reads return one day's
 * goal or a week of goals ordered by date.
 */
package com.elsavik.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elsavik.model.Goal

@Dao
interface GoalDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(goal: Goal): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(goals: List<Goal>)

    /**
     * Overwrites totalDurationInMilliseconds on every row whose summaryDate equals today. No row
     * is added when none matches.
     */
    @Query("UPDATE tbl_goal SET totalDurationInMilliseconds = :duration WHERE summaryDate =:today")
    fun update(today: String, duration: Long)

    @Update
    fun update(goal: Goal)

    /**
     * LIMIT 1 returns a single row even if several rows share the date.
     */
    @Query("SELECT * FROM tbl_goal WHERE summaryDate =:summaryDate LIMIT 1")
    fun getTodayGoal(summaryDate: String): Goal

    @Query("SELECT * FROM tbl_goal WHERE summaryDate =:summaryDate LIMIT 1")
    fun getTodayGoalLiveData(summaryDate: String): LiveData<Goal>

    /**
     * BETWEEN includes both ends. Rows come oldest first and at most 7 are returned, so a range
     * covering 10 days keeps only its earliest 7.
     */
    @Query("SELECT * FROM tbl_goal WHERE summaryDateUnixMilliseconds BETWEEN :startDate AND :endDate ORDER By summaryDateUnixMilliseconds ASC LIMIT 7")
    fun getWeekGoalLiveData(startDate: Long, endDate: Long): LiveData<List<Goal>>

    @Delete
    fun delete(goal: Goal)

    @Query("DELETE FROM tbl_goal")
    fun deleteAll()
}
