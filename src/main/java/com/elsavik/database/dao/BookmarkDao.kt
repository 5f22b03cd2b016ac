/*
 * Room access to tbl_bookmark. It offers single-row writes with replace-on-conflict, plus reads of
 * all bookmarks, of one bookmark by numeric id, or of every bookmark for a book id.
 */
package com.elsavik.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elsavik.model.Bookmark

@Dao
interface BookmarkDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bookmark: Bookmark): Long

    @Update
    fun update(bookmark: Bookmark): Int

    @Delete
    fun delete(bookmark: Bookmark): Int

    @Query("SELECT * FROM tbl_bookmark")
    fun getBookmarks(): List<Bookmark>

    /**
     * The return type is non-null, so the query expects a row with this id to exist.
     */
    @Query("SELECT * FROM tbl_bookmark WHERE id = :id")
    fun getBookmarkById(id: Int): Bookmark

    @Query("SELECT * FROM tbl_bookmark WHERE bookId = :id")
    fun getBookmarkByBookId(id: String): List<Bookmark>
}
