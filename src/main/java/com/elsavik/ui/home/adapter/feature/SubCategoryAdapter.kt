/*
 * Shows categories as a horizontal list of title rows and passes taps to onCategoryClickListener.
 * The rows come from productCategories. setCategories replaces its contents after a DiffUtil diff
 * and then refreshes every row, while setSubCategories replaces the contents directly. bind trims
 * each name and strips its tabs before showing it.
 */
package com.elsavik.ui.home.adapter.feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R
import com.elsavik.model.Category
import com.elsavik.ui.home.adapter.CategoriesDiffCallback
import com.elsavik.ui.home.callback.OnCategoryClickListener

import androidx.recyclerview.widget.DiffUtil

class SubCategoryAdapter(
    var onCategoryClickListener: OnCategoryClickListener? = null
) :
    RecyclerView.Adapter<SubCategoryAdapter.ViewHolder>() {
    /**
     * This is nullable but starts as an empty list, and getItemCount treats null as 0.
     */
    private var productCategories: MutableList<Category>? = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_horizontal_sub_categories, parent, false)
        return ViewHolder(view)

    }

    override fun getItemCount() = productCategories?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        productCategories?.get(position)?.let {
            holder.bind(it)
        }


    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(category: Category) {
            // trim removes outer whitespace and replace removes inner tabs, so " Art\tBooks "
            // shows as "ArtBooks". A null name sets null text.
            itemView.findViewById<TextView>(R.id.text_category_title).text =
                category.name?.trim()?.toString()?.replace("\t", "")
            itemView.setOnClickListener {
                onCategoryClickListener?.onCategoryClick(category)

            }

        }
    }

    /**
     * calculateDiff finishes here, before clear(), while the callback can still read the old
     * items. After the updates are dispatched, notifyDataSetChanged redraws every row anyway.
     */
    fun setCategories(categories: List<Category>) {
        if (productCategories != null) {
            val result = DiffUtil.calculateDiff(
                CategoriesDiffCallback(
                    categories,
                    productCategories ?: mutableListOf()
                )
            )
            productCategories?.clear()
            productCategories?.addAll(categories)

            result.dispatchUpdatesTo(this)
        }
        notifyDataSetChanged()
    }

    /**
     * The items are copied into the adapter's own list, so the adapter does not keep the caller's
     * list object.
     */
    fun setSubCategories(productCategories: MutableList<Category>) {
        this.productCategories?.clear()
        this.productCategories?.addAll(productCategories)
        if (this.productCategories == null)
            this.productCategories = productCategories
        notifyDataSetChanged()
    }
}
