/*
 * Shows the paging load state as a list item: a progress bar while a page is loading, and an error
 * message with a retry button otherwise. The retry lambda given to the adapter is handed to every
 * view holder it creates and runs when that holder's button is tapped.
 */
package com.elsavik.ui.library.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R

/**
 * adapter that shows loading view or error view in recycler view
 */
class LibraryLoadingAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<LibraryLoadingAdapter.LoadingStateViewHolder>() {

    override fun onBindViewHolder(holder: LoadingStateViewHolder, loadState: LoadState) {
        holder.bindState(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadingStateViewHolder {
        return LoadingStateViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_loading_state, parent, false),
            retry
        )
    }

    /**
     * view holder that shows the loading view or a error message
     */
    class LoadingStateViewHolder(itemView: View, var retry: () -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        private val tvErrorMessage: TextView = itemView.findViewById(R.id.tvErrorMessage)
        /**
         * The listener is set once at construction and calls the holder's retry property, so
         * reassigning retry changes what later taps do.
         */
        private val btnRetry: Button = itemView.findViewById<Button>(R.id.btnRetry).apply {
            setOnClickListener { this@LoadingStateViewHolder.retry() }
        }

        /**
         * Example: Loading shows only the progress bar; Error hides it and shows the error's
         * message and the retry button. A NotLoading state would also show the text and button,
         * keeping the last error message, since only Error sets the text.
         */
        fun bindState(loadState: LoadState) {
            if (loadState is LoadState.Error) {
                tvErrorMessage.text = loadState.error.localizedMessage
            }
            progressBar.isVisible = loadState is LoadState.Loading
            tvErrorMessage.isVisible = loadState !is LoadState.Loading
            btnRetry.isVisible = loadState !is LoadState.Loading
        }
    }
}
