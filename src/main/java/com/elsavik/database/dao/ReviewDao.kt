/*
 * Room access to tbl_reviews. Reviews are inserted singly or in bulk with replace-on-conflict,
 * updated or deleted as entities, and observed per product as a live list.
 */
package com.elsavik.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elsavik.model.Review

@Dao
interface ReviewDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(review: Review): Long

    /**
     * The bulk insert returns nothing, while the single insert returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(review: List<Review>)

    @Update
    fun update(review: Review): Int

    @Delete
    fun delete(review: Review): Int

    /**
     * Re-emits whenever tbl_reviews changes, even when the change is to another product's reviews.
     */
    @Query("SELECT * FROM tbl_reviews WHERE productId = :productId")
    fun getReviewByProductId(productId: String): LiveData<List<Review>>
}
