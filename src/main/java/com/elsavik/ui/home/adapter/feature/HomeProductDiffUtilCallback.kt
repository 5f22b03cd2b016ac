package com.elsavik.ui.home.adapter.feature

import androidx.recyclerview.widget.DiffUtil

import com.elsavik.model.Product

/**
 * Products of a feature list are the same item when their ids match; an item is redrawn when its
 * name, picture or library state changed.
 */
class HomeProductDiffUtilCallback : DiffUtil.ItemCallback<Product>() {

    override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
        return oldItem.id == newItem.id &&
                oldItem.name == newItem.name &&
                oldItem.pictureUrl == newItem.pictureUrl &&
                oldItem.existInLibrary == newItem.existInLibrary
    }
}
