/*
 * Tells DiffUtil how two review lists line up. Rows count as the same item when their ids match.
 * Their contents count as unchanged only when id, title, review text and rating all agree.
 */
package com.elsavik.ui.product.adapter

import androidx.recyclerview.widget.DiffUtil

import com.elsavik.model.Review

/**
 * The new list comes first and the old list second, so callers must pass them in that order.
 */
class ReviewResultDiffCallback (
    private val newList:  List<Review>,
    private val oldList:  List<Review>
): DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int)
            = newList[newItemPosition].id == oldList[oldItemPosition].id

    override fun getOldListSize()
            = oldList.size

    override fun getNewListSize()
            = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean
            = newList[newItemPosition].id == oldList[oldItemPosition].id &&
            newList[newItemPosition].title == oldList[oldItemPosition].title &&
            newList[newItemPosition].reviewText == oldList[oldItemPosition].reviewText &&
            newList[newItemPosition].rating == oldList[oldItemPosition].rating

}
