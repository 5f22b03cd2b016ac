/*
 * Links search history to SearchHistoryRepo: the histories getter reads entries, and additions and
 * removals are forwarded unchanged. Because histories is a custom getter, each access calls the
 * repo again instead of reusing a stored value.
 */
package com.elsavik.viewmodel.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.elsavik.model.SearchHistory
import com.elsavik.repo.search.SearchHistoryRepo

import javax.inject.Inject

class SearchHistoryViewModel @Inject constructor(private val searchHistoryRepo: SearchHistoryRepo) :
    ViewModel() {
    //region mutablelivedata

    private val searchHistoriesMutableLiveData: MutableLiveData<List<SearchHistory>> =
        MutableLiveData()
    //endregion

    //region getter
    val histories get() = searchHistoryRepo.getHistories()

    /**
     * Returns the private MutableLiveData typed as read-only LiveData, so callers cannot post to
     * it through this reference.
     */
    fun observeHistory(): LiveData<List<SearchHistory>> {
        return searchHistoriesMutableLiveData
    }

    //endregion

    //region function

    fun addSearchHistory(searchHistory: SearchHistory) =
        searchHistoryRepo.addHistory(searchHistory)

    //endregion

    fun removeHistoryItem(searchHistory: SearchHistory){
        searchHistoryRepo.removeSearchHistory(searchHistory)
    }
}
