/*
 * Stores Positions rows in tbl_positions. They are read as a paging factory over all rows, as a
 * list for one book, or as one row by numeric id.
 */
package com.elsavik.database.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsavik.repo.highlight.Positions

@Dao
interface PositionsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(positions: Positions): Long

    @Query("SELECT * FROM tbl_positions")
    fun getPositions(): DataSource.Factory<Int, Positions>

    @Query("SELECT * FROM tbl_positions where bookId =:id")
    fun getPositionsByBookId(id:String): List<Positions>

    /**
     * The return type is non-null, so the query expects this id to exist.
     */
    @Query("SELECT * FROM tbl_positions WHERE id = :id")
    fun getPositionsById(id: Int): Positions

}
