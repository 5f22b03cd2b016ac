/*
 * Compares the old and new bookmark lists for DiffUtil by id only.
 */
package com.elsavik.ui.product.adapter

import androidx.recyclerview.widget.DiffUtil

import com.elsavik.model.AudioBookmark

class AudioBookmarkDiffUtil(
	private var newList: List<AudioBookmark>,
	private var oldList: ArrayList<AudioBookmark>
) :
    DiffUtil.Callback()
{

	override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		return newList[newItemPosition].id == oldList[oldItemPosition].id
	}

	override fun getOldListSize(): Int {
		return oldList.size
	}

	override fun getNewListSize(): Int {
		return newList.size
	}

	/**
	 * Contents also compare only ids, so a bookmark whose note or time changed but whose id stayed
	 * the same counts as unchanged.
	 */
	override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		return newList[newItemPosition].id == oldList[oldItemPosition].id
	}

}
