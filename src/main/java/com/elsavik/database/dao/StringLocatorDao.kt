/*
 * Saves locators per product in tbl_string_locator with replace-on-conflict, reads one by product
 * id, and clears the table.
 */
package com.elsavik.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsavik.model.StringLocator

@Dao
interface StringLocatorDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(locator: StringLocator)

    /**
     * The return type is non-null, so the query expects a locator for the product to exist.
     */
    @Query("SELECT * FROM tbl_string_locator WHERE productId = :productId")
    fun getByProductId(productId: String) : StringLocator

    @Query("DELETE FROM tbl_string_locator")
    fun deleteAll()
}
