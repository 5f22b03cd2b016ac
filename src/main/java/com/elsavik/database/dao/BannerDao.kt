/*
 * Room access to tbl_banner: an insert with replace-on-conflict, update and delete by entity, and
 * a live list of all banners.
 */
package com.elsavik.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elsavik.model.Banner

@Dao
interface BannerDao {
    /**
     * Returns the new row id. A clash on the key replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(banner: Banner): Long

    @Update
    fun update(banner: Banner): Int

    @Delete
    fun delete(banner: Banner): Int

    @Query("SELECT * FROM tbl_banner")
    fun getBanners(): LiveData<ArrayList<Banner>>
}
