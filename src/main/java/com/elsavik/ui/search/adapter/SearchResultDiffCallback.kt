package com.elsavik.ui.search.adapter

import androidx.recyclerview.widget.DiffUtil

import com.elsavik.model.Product

/**
 * Search results are the same product when their ids match; a result is redrawn when its name,
 * picture, library state or access changed.
 */
class SearchResultDiffCallback : DiffUtil.ItemCallback<Product>() {

    override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
        return oldItem.id == newItem.id &&
                oldItem.name == newItem.name &&
                oldItem.pictureUrl == newItem.pictureUrl &&
                oldItem.existInLibrary == newItem.existInLibrary &&
                oldItem.hasAccess == newItem.hasAccess
    }
}
