/*
 * Stores LogGoalBody rows in tbl_goal_log. Inserts use the default abort strategy, so a duplicate
 * key fails instead of replacing the row.
 */
package com.elsavik.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.elsavik.network.goal.LogGoalBody

@Dao
interface GoalLogDao {

    @Insert
    fun insert(logGoalBody: LogGoalBody): Long

    @Delete
    fun remove(logGoalBody: LogGoalBody)

    @Query("SELECT * FROM tbl_goal_log")
    fun getAll(): List<LogGoalBody>

}
