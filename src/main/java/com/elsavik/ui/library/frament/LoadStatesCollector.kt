package com.elsavik.ui.library.frament

import android.view.View
import android.widget.ProgressBar
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.elsavik.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoadStatesCollector(private val fragment: LibraryFragment) {
    suspend operator fun invoke(states: CombinedLoadStates) {
        CoroutineScope(Dispatchers.Main).launch {
            val bar = fragment.view?.findViewById<ProgressBar>(R.id.progress_loading)
            // Shown only while refresh is loading and the adapter is still empty, so loads over
            // existing items never cover the list.
            bar?.visibility = if (states.refresh is LoadState.Loading && fragment.libraryAdapter.itemCount < 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
