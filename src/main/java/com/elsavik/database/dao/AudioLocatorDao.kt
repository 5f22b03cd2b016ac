package com.elsavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsavik.model.AudioLocator

@Dao
interface AudioLocatorDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(audioLocator: AudioLocator)

    /**
     * One locator per product is expected. If several rows match, the query does not define which
     * one is returned; null when none does.
     */
    @Query("SELECT * FROM tbl_audio_locator WHERE productId = :productId")
    fun getAudioLocatorById(productId: String): AudioLocator?

    @Query("DELETE FROM tbl_audio_locator")
    fun deleteAll()
}
