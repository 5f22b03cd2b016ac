/*
 * Saves and reads the stored position for one chapter of one product in
 * tbl_audio_chapter_position, replacing the row on conflict.
 */
package com.elsavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsavik.model.ChapterPosition

@Dao
interface ChapterPositionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chapterPosition: ChapterPosition)

    /**
     * Returns null when no position has been saved for this product and chapter.
     */
    @Query("SELECT * FROM tbl_audio_chapter_position WHERE productId = :productId AND chapterId = :chapterId")
    fun getChapterPositionById(productId: String, chapterId: String) : ChapterPosition?
}
