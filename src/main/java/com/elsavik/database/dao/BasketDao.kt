/*
 * Room access to tbl_basket: a replace-on-conflict insert that returns the row id, update and
 * delete by entity, and a live list of every basket row.
 */
package com.elsavik.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elsavik.model.Basket
import androidx.room.Delete

@Dao
interface BasketDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(product: Basket): Long

    /**
     * Update and delete match the row by primary key and return how many rows changed, which is 0
     * if none matched.
     */
    @Update
    fun update(product: Basket): Int

    @Delete
    fun delete(product: Basket): Int

    @Query("SELECT * FROM tbl_basket")
    fun getBaskets(): LiveData<ArrayList<Basket>>
}
