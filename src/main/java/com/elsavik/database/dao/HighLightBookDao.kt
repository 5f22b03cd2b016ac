/*
 * Room access to tbl_highlight_book. Highlights are saved with replace-on-conflict and can be
 * edited or removed either as entities or by their highlightID. They are read all at once, by
 * book, by id, or by book and resource href.
 */
package com.elsavik.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elsavik.model.HighlightBook

@Dao
interface HighLightBookDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(highlightBook: HighlightBook): Long

    @Update
    fun update(highlightBook: HighlightBook): Int

    /**
     * Changes only the annotation of the highlight with this highlightID. All other columns keep
     * their values.
     */
    @Query("UPDATE tbl_highlight_book SET annotation = :note WHERE highlightID = :id")
    fun update(note: String,id: String): Unit

    @Delete
    fun deleteHighLight(highlightBook: HighlightBook): Unit

    /**
     * Deletes by highlightID alone, so the full entity is not needed.
     */
    @Query("DELETE FROM tbl_highlight_book WHERE highlightID = :id")
    fun deleteHighLight(id: String)

    @Query("SELECT * FROM tbl_highlight_book")
    fun getHighlights(): List<HighlightBook>

    @Query("SELECT * FROM tbl_highlight_book WHERE bookId = :id")
    fun getHighlightsByBookId(id: String): List<HighlightBook>

    @Query("SELECT * FROM tbl_highlight_book WHERE highlightID = :id")
    fun getHighlightById(id: String): HighlightBook

    /**
     * Both the book id and the resource href must match exactly.
     */
    @Query("SELECT * FROM tbl_highlight_book WHERE bookId = :id AND resourceHref = :href")
    fun getHighlightsByBookIdAndHref(id: String, href:String): List<HighlightBook>
}
