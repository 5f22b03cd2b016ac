/*
 * Tells DiffUtil how a category list changed. The constructor takes the new list before the old
 * one, and both category adapters pass them in that order.
 */
package com.elsavik.ui.home.adapter

import androidx.recyclerview.widget.DiffUtil

import com.elsavik.model.Category

class CategoriesDiffCallback constructor(
    private val newList: List<Category>,
    private val oldList: List<Category>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition]?.id == oldList[oldItemPosition]?.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents count as the same whenever the ids match; no other field is compared.
        return newList[newItemPosition]?.id == oldList[oldItemPosition]?.id
    }
}
