/*
 * Passes search history reads, inserts and removals straight to the search history DAO of the main
 * database. The history list comes back as LiveData, so observers see later changes, and an insert
 * returns the DAO's Long result.
 */
package com.elsavik.repo.search

import androidx.lifecycle.LiveData
import com.elsavik.database.MainDataBase
import com.elsavik.model.SearchHistory
import javax.inject.Inject

class SearchHistoryRepo @Inject constructor(
    private var mainDataBase: MainDataBase
) {

    fun getHistories(): LiveData<List<SearchHistory>> = mainDataBase.searchHistoryDao().getSearchHistories()

    fun addHistory(searchHistory: SearchHistory): Long = mainDataBase.searchHistoryDao().insert(searchHistory)

    fun removeSearchHistory(searchHistory: SearchHistory) {
        mainDataBase.searchHistoryDao().remove(searchHistory)
    }
}
