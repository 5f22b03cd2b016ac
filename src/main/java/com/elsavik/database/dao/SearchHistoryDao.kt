/*
 * Keeps search history in tbl_search_history. Entries are added with replace-on-conflict, removed
 * one at a time, as a given list, or all at once, and observed as a live list.
 */
package com.elsavik.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsavik.model.SearchHistory

@Dao
interface SearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(searchHistory: SearchHistory): Long

    @Delete
    fun remove(searchHistory: SearchHistory) : Int

    @Query("DELETE FROM tbl_search_history")
    fun deleteAll()

    /**
     * Deletes only the given entries, matched by primary key, whereas deleteAll empties the table.
     */
    @Delete
    fun removeAll(searchHistory : List<SearchHistory>)

    @Query("SELECT * FROM tbl_search_history")
    fun getSearchHistories() : LiveData<List<SearchHistory>>
}
