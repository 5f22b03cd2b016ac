/*
 * A paging footer that only ever shows a progress bar: bind makes it visible whatever the load
 * state is, error included, so no error message or retry is offered.
 */
package com.elsavik.ui.library.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R

class LibraryLoadingState : LoadStateAdapter<LibraryLoadingState.ViewHolder>() {
	override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
		holder.bind(loadState)
	}

	class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		fun bind(loadState: LoadState) {
			// The safe call means nothing happens if the inflated layout has no pgb_loading view.
			itemView.findViewById<ProgressBar>(R.id.pgb_loading)?.visibility = View.VISIBLE
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder {
		return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_loading, parent, false))
	}
}
