/*
 * Room access to tbl_chapter, with chapters grouped by product id. Chapters are inserted one at a
 * time or in bulk with replace-on-conflict. They are read as a product's full list, as one chapter
 * by id, or as the first chapter of a given type.
 */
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

    /**
     * The bulk insert replaces any stored chapter whose key clashes with an entry in the list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chapter: List<Chapter>)

    /**
     * Runs the same query as getAllByProductId. Both return an empty list when the product has no
     * chapters.
     */
    @Query("SELECT * FROM tbl_chapter WHERE productId = :productId")
    fun getByProductId(productId : String) : List<Chapter>

    @Query("SELECT * FROM tbl_chapter WHERE productId = :productId")
    fun getAllByProductId(productId : String) : List<Chapter>

    /**
     * Matches on both the chapter id and the product id, so a chapter with the same id under
     * another product is not returned.
     */
    @Query("SELECT * FROM tbl_chapter WHERE productId = :productId AND id = :chapterId")
    fun getByChapterId(chapterId : String, productId : String) : Chapter

    @Delete
    fun delete(chapter: Chapter)

    /**
     * The lookups below pick a chapter by its type. With LIMIT 1 and a nullable return, each query
     * yields null when nothing matches.
     */
    @Query("SELECT * FROM tbl_chapter WHERE productId = :productId AND type = 'Epub' LIMIT 1")
    fun getEpub(productId: String) : Chapter?

    @Query("SELECT * FROM tbl_chapter WHERE productId = :productId AND type = 'Epub Sample' LIMIT 1")
    fun getEpubSample(productId: String) : Chapter?

    @Query("SELECT * FROM tbl_chapter WHERE productId = :productId AND type = 'Content Index' LIMIT 1")
    fun getContentIndex(productId: String) : Chapter?

    @Query("SELECT * FROM tbl_chapter WHERE productId = :productId AND type IN ('Audio Sample', 'Video Sample') LIMIT 1")
    fun getSample(productId : String) : Chapter?
}
