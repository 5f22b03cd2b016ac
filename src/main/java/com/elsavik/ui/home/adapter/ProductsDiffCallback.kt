package com.elsavik.ui.home.adapter

import androidx.recyclerview.widget.DiffUtil

import com.elsavik.model.Product

/**
 * The constructor takes the new list first and the old list second.
 */
class ProductsDiffCallback(
    private val newList: ArrayList<Product>,
    private val oldList: ArrayList<Product>
) :
    DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition]?.id == oldList[oldItemPosition]?.id
    }

    override fun getOldListSize(): Int = oldList.size


    override fun getNewListSize(): Int = newList.size

    /**
     * Contents are compared as whole items, so an item whose other fields changed counts as changed
     * and is rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition] == oldList[oldItemPosition]
    }
}
