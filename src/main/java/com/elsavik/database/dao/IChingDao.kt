/*
 * Saves I Ching entries and reads one by its resultCode. The read returns null when nothing
 * matches and a single row when several do.
 */
package com.elsavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsavik.model.Iching

@Dao
interface IChingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(iChing: Iching) : Long

    @Query("SELECT * FROM tbl_i_ching WHERE resultCode = :resultCode LIMIT 1")
    fun getIChingByResultCode(resultCode : Int) : Iching?
}
