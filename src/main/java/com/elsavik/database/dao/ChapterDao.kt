package com.elsavik.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsavik.model.Chapter

@Dao
interface ChapterDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chapter: Chapter)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chapter: List<Chapter>)

    @Query("SELECT * FROM tbl_chapter WHERE productId = :productId")
    fun getByProductId(productId : String) : List<Chapter>

    /**
     * Matches the pId column, while getByProductId matches productId.
     */
    @Query("SELECT * FROM tbl_chapter WHERE pId = :productId")
    fun getAllByProductId(productId : String) : List<Chapter>

    /**
     * Both ids are needed to pick out a single chapter.
     */
    @Query("SELECT * FROM tbl_chapter WHERE productId = :productId AND chapterId = :chapterId")
    fun getByChapterId(chapterId : String, productId : String) : Chapter

    @Delete
    fun delete(chapter: Chapter)

    /**
     * The link filters below are SQLite LIKE patterns, which ignore ASCII case. With LIMIT 1 and a
     * nullable return, each query yields null when nothing matches. This one needs the link to
     * start with 'ContentIndex:ePub-'.
     */
    @Query("SELECT * FROM tbl_chapter WHERE productId = :productId AND link LIKE 'ContentIndex:ePub-%' LIMIT 1")
    fun getEpub(productId: String) : Chapter?

    @Query("SELECT * FROM tbl_chapter WHERE productId = :productId AND link LIKE '%ContentIndex/ePub/sample/%' LIMIT 1")
    fun getEpubSample(productId: String) : Chapter?

    @Query("SELECT * FROM tbl_chapter WHERE productId = :productId AND link LIKE 'ContentIndex:ePub%' LIMIT 1")
    fun getContentIndex(productId: String) : Chapter?

    @Query("SELECT * FROM tbl_chapter WHERE productId = :productId AND chapterType = 'SampleChapter' LIMIT 1")
    fun getSample(productId : String) : Chapter?
}
