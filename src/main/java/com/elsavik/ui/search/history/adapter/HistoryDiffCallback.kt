/*
 * Compares two SearchHistory lists for DiffUtil by id alone: both the identity and content checks
 * match on id, so an entry whose word changes under the same id is not reported as changed.
 */
package com.elsavik.ui.search.history.adapter

import androidx.recyclerview.widget.DiffUtil
import com.elsavik.model.SearchHistory

class HistoryDiffCallback(
    private var newList: List<SearchHistory>,
    private var oldList: List<SearchHistory>,
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition]?.id == oldList[oldItemPosition]?.id
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition]?.id == oldList[oldItemPosition]?.id
    }

}
