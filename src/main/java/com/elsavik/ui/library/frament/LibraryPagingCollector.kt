/*
 * Streams paged library posts for the given keywords and type, ordered by the view model's stored
 * sort, into the fragment's adapter.
 */
package com.elsavik.ui.library.frament

import android.util.Log
import kotlinx.coroutines.flow.collectLatest

internal class LibraryPagingCollector(private val fragment: LibraryFragment) {
    suspend operator fun invoke(keywords: String, type: String) {
        fragment.libraryViewModel.getPagingPost(
            1000,
            keywords,
            type,
            fragment.createLibrarySort(fragment.libraryViewModel.getLibrarySort()).id
        ).collectLatest { pagingData ->
            Log.i("Library_Item_Count", fragment.libraryAdapter.itemCount.toString())
            // submitData suspends, and collectLatest cancels it when a newer PagingData arrives.
            fragment.libraryAdapter.submitData(pagingData)
        }
    }
}
