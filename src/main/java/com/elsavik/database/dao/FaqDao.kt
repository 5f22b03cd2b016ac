/*
 * Room access to tbl_faq: replace-on-conflict inserts of one FAQ or a list, update and delete by
 * entity, and a live list of every FAQ.
 */
package com.elsavik.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elsavik.model.Faq

@Dao
interface FaqDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(faq: Faq)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(faq : List<Faq>)

    @Update
    fun update(faq: Faq)

    @Delete
    fun delete(faq: Faq)

    /**
     * Emits the full list again after any change to tbl_faq.
     */
    @Query("SELECT * FROM tbl_faq")
    fun getAllFaq() : LiveData<List<Faq>>
}
