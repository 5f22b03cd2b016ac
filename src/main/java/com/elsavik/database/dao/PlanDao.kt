/*
 * Room access to tbl_plan. Plans are inserted singly or in bulk and updated with
 * replace-on-conflict, exposed as a live list, and removed one at a time or all at once.
 */
package com.elsavik.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elsavik.model.Plan

@Dao
interface PlanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(plan: Plan): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(plan: List<Plan>)

    /**
     * REPLACE resolves a unique-key clash during the update by replacing the clashing row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(plan: Plan): Int

    @Query("SELECT * FROM tbl_plan")
    fun getPlans(): LiveData<List<Plan>>

    @Delete
    fun delete(plan: Plan): Int

    @Query("DELETE FROM tbl_plan")
    fun deleteAll()
}
