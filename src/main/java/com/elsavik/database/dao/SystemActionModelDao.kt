/*
 * Holds SystemActionMobileApiModel rows in tbl_system_action_mobile_api. Each insert has no
 * conflict strategy, so a duplicate key fails. Rows can be listed, removed one at a time, or all
 * cleared.
 */
package com.elsavik.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.elsavik.network.product.SystemActionMobileApiModel

@Dao
interface SystemActionModelDao {
    @Insert
    fun insert(systemActionMobileApiModel: SystemActionMobileApiModel): Long

    /**
     * Returns how many rows were removed, which is 0 if the row was not stored.
     */
    @Delete
    fun remove(systemActionMobileApiModel: SystemActionMobileApiModel): Int

    @Query("DELETE FROM tbl_system_action_mobile_api")
    fun removeAll()

    @Query("SELECT * FROM tbl_system_action_mobile_api")
    fun getAll(): List<SystemActionMobileApiModel>
}
