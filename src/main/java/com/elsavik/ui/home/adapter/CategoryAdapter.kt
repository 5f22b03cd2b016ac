/*
 * Shows category names in rows and reports a tapped category through OnCategoryClickListener. Each
 * ViewHolder is handed the adapter's list and listener when it is created. setCategories clears
 * and refills that same list object, so holders read the new items on click.
 */
package com.elsavik.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R
import com.elsavik.model.Category
import com.elsavik.ui.home.callback.OnCategoryClickListener

class CategoryAdapter(var onCategoryClickListener: OnCategoryClickListener? = null) :
    RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    var productCategories: MutableList<Category>? = mutableListOf()


    /**
     * The listener stored here is the one set when the holder was made. Assigning
     * onCategoryClickListener later does not reach holders already created.
     */
    class ViewHolder(
        itemView: View,
        var productCategories: MutableList<Category>?,
        var onCategoryClickListener: OnCategoryClickListener?
    ) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener { _ ->
                this.productCategories?.getOrNull(absoluteAdapterPosition)?.let {
                    this.onCategoryClickListener?.onCategoryClick(
                        it
                    )
                }
            }
        }

        fun bind(category: Category) {
            // trim strips whitespace at the edges, then inner tabs are removed: two spaces,
            // "Home", a tab, "Garden" and a space become "HomeGarden".
            itemView.findViewById<TextView>(R.id.text_category_title).text =
                category.name?.trim()?.replace("\t", "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_horizontal_categories, parent, false),
            productCategories,
            onCategoryClickListener
        )
    }

    override fun getItemCount(): Int {
        return productCategories?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        productCategories?.get(position)?.let {
            holder.bind(it)
        }
    }

    fun setCategories(categories: List<Category>) {
        if (productCategories != null) {
            if (productCategories == null) {
                productCategories = mutableListOf()
            }
            // The diff is computed before the list is cleared, because it reads the old items from
            // that list.
            val result = DiffUtil.calculateDiff(
                CategoriesDiffCallback(
                    categories,
                    productCategories!!
                )
            )
            productCategories?.clear()
            productCategories?.addAll(categories)
            result.dispatchUpdatesTo(this)
        }

        notifyDataSetChanged()
    }

}
