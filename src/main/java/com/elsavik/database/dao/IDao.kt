/*
 * Declares insert, remove, clear-all and read-all operations typed with Any, with the last two
 * working on tbl_mic_queue.
 */
package com.elsavik.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface IDao {
    @Insert
    fun insert(any: Any): Int

    @Delete
    fun remove(any: Any)

    @Query("DELETE FROM tbl_mic_queue")
    fun removeAll()

    @Query("SELECT * FROM tbl_mic_queue")
    fun getAll(): Any
}
