/*
 * Room access to product rows in tbl_book. Whole products are inserted with replace-on-conflict or
 * updated, and read by id, by link, by category or all together. Single columns, namely token,
 * last chapter, chapter list and wish-list flag, are set directly by product id without loading
 * the row.
 */
package com.elsavik.database.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elsavik.model.Chapter
import com.elsavik.model.Product

@Dao
interface ProductDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(product: Product): Long

    /**
     * Returns one row id per product, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(products: List<Product>): List<Long>

    @Update
    fun update(product: Product): Int

    /**
     * Product rows are read from tbl_book, the same table that LibraryDao uses.
     */
    @Query("SELECT * FROM tbl_book WHERE Id = :id")
    fun getBookById(id: String): Product

    /**
     * Returns a paging factory, so the category's rows load page by page.
     */
    @Query("SELECT * FROM tbl_book WHERE categoryId = :categoryId")
    fun getBooksByCategory(categoryId : String): DataSource.Factory<Int, Product>

    @Query("SELECT * FROM tbl_book WHERE link = :link")
    fun getBookByLink(link: String): Product

    @Query("SELECT * FROM tbl_book")
    fun getBooks(): List<Product>

    /**
     * This update and the column updates below return the number of rows changed, which is 0 when
     * no product has this id.
     */
    @Query("UPDATE tbl_book set token = :token Where Id = :productId")
    fun updateToken(productId: String, token : String) : Int

    @Query("UPDATE tbl_book set lastChapter = :chapterId Where Id = :productId")
    fun updateLastChapter(productId: String, chapterId : String) : Int

    /**
     * The ArrayList<Chapter> argument is bound through a Room type converter for that type, which
     * Room must find for this query to compile.
     */
    @Query("UPDATE tbl_book SET contents = :chapters Where Id = :productId")
    fun updateChapter(productId: String, chapters: ArrayList<Chapter>) : Int

    @Query("UPDATE tbl_book SET existInWishList = :isExistWishList Where Id = :productId")
    fun updateWishList(productId: String, isExistWishList : Boolean) : Int

}
