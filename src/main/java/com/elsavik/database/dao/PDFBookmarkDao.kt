/*
 * Room access to tbl_pdf_bookmark, where each row is either a user bookmark or a system bookmark
 * for a product. The isSystemBookmark flag, which defaults to false, selects which kind each query
 * reads, counts or updates.
 */
package com.elsavik.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsavik.model.PDFBookmark

@Dao
interface PDFBookmarkDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookmark(bookmark: PDFBookmark)

    @Delete
    fun deleteBookmark(bookmark: PDFBookmark)

    /**
     * Emits null while no matching bookmark exists, and a single row when several match.
     */
    @Query("SELECT * FROM tbl_pdf_bookmark WHERE productId = :productId AND isSystemBookmark = :isSystemBookmark LIMIT 1")
    fun getBookmark(productId: String, isSystemBookmark : Boolean = false): LiveData<PDFBookmark?>

    @Query("SELECT COUNT(*) FROM tbl_pdf_bookmark WHERE productId = :productId AND isSystemBookmark = :isSystemBookmark")
    fun getBookmarkCount(productId: String, isSystemBookmark: Boolean = false): Int

    /**
     * Sets the page on every row that matches the product and flag. Nothing is inserted when no
     * row matches.
     */
    @Query("UPDATE tbl_pdf_bookmark SET pageNumber = :pageNumber WHERE productId = :productId AND isSystemBookmark = :isSystemBookmark")
    fun updateBookmark(productId: String, isSystemBookmark: Boolean, pageNumber: Int)
}
