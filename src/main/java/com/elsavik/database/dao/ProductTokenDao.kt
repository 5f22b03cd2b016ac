/*
 * Stores token rows keyed by product and chapter in tbl_product_token, replacing on conflict. It
 * looks rows up by both keys and deletes one row, all rows of a product, or every row.
 */
package com.elsavik.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsavik.model.ProductToken

@Dao
interface ProductTokenDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(productToken: ProductToken)

    /**
     * Returns null when no token is stored for this product and chapter.
     */
    @Query("SELECT * FROM tbl_product_token WHERE productId = :productId AND chapterId = :chapterId")
    fun getProductTokenById(productId: String, chapterId: String) : ProductToken?

    @Delete
    fun delete(productToken: ProductToken)

    /**
     * Removes the token rows of every chapter of the product.
     */
    @Query("DELETE FROM tbl_product_token WHERE productId = :productId")
    fun delete(productId: String)

    @Query("DELETE FROM tbl_product_token")
    fun deleteAll()
}
