/*
 * Room access to tbl_audio_book_mark. Bookmarks are written with replace-on-conflict, looked up
 * per product, and removed either by id or, for rows still lacking an id, all together. The update
 * query fills in the id of a row found by product, chapter and position, and after that the
 * id-based delete and lookup can reach the row.
 */
package com.elsavik.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsavik.model.AudioBookmark

@Dao
interface AudioBookmarkDao {
    /**
     * Returns how many rows were deleted, which is 0 when no bookmark has this id under this
     * product.
     */
    @Query("DELETE FROM tbl_audio_book_mark WHERE id = :bookmarkId AND productId = :productId")
    fun delete(bookmarkId: String, productId: String): Int

    @Delete
    fun delete(audioBookmark: AudioBookmark)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(audioBookmark: AudioBookmark): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(audioBookmark: List<AudioBookmark>)

    @Query("SELECT * FROM tbl_audio_book_mark WHERE productId = :productId AND id = :bookmarkId")
    fun getAudioBookmarkByBookmarkId(bookmarkId: String, productId: String) : AudioBookmark

    /**
     * With the default false, only bookmarks not flagged as deleted are emitted, and the list is
     * emitted again whenever the table changes.
     */
    @Query("SELECT * FROM tbl_audio_book_mark WHERE productId = :productId AND isDeleted = :getIsDeleted")
    fun getAudioBookmarkById(productId: String, getIsDeleted : Boolean = false) : LiveData<List<AudioBookmark>>

    @Query("SELECT * FROM tbl_audio_book_mark")
    fun getAllBookmarks() : List<AudioBookmark>

    /**
     * Sets the server id of the bookmark at this product, chapter and position.
     */
    @Query("UPDATE tbl_audio_book_mark SET id = :id WHERE productId = :productId AND chapterId = :chapterId AND bookmarkDetail = :bookmarkDetail")
    fun update(id : String, productId: String,  chapterId : String, bookmarkDetail : Long)

    /**
     * Only rows whose id is NULL are removed. Bookmarks that already carry an id are kept.
     */
    @Query("DELETE FROM tbl_audio_book_mark WHERE id is NULL")
    fun deleteAll()
}
