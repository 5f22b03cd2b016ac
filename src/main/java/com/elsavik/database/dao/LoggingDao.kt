/*
 * Stores Logging rows in tbl_logging for adding, removing one, and listing. Inserts have no
 * conflict strategy, so a duplicate key fails.
 */
package com.elsavik.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.elsavik.model.Logging

@Dao
interface LoggingDao {
    @Insert
    fun insert(log: Logging): Long

    @Delete
    fun remove(log: Logging): Int

    @Query("SELECT * FROM tbl_logging")
    fun getLogs(): List<Logging>
}
