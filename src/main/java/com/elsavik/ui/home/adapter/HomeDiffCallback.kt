/*
 * Tells DiffUtil how two Product lists differ: items match by id, and a matched item is unchanged
 * when the two objects are equal.
 */
package com.elsavik.ui.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.elsavik.model.Product

/**
 * Takes the new list first, then the old one.
 */
class HomeDiffCallback(private val newList: ArrayList<Product>,
                       private val oldList: ArrayList<Product>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = newList[newItemPosition]?.id == oldList[oldItemPosition]?.id

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = newList[newItemPosition] == oldList[oldItemPosition]

}
