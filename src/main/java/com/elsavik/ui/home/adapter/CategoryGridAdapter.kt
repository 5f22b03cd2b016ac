/*
 * Shows categories as grid tiles with a name and a picture, and reports a tapped category through
 * OnCategoryClickListener. setCategories diffs the new items against the held list by id, refills
 * that list in place and then redraws every tile. onBindViewHolder and the click handler both read
 * from that list by position.
 */
package com.elsavik.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.elsavik.R
import com.elsavik.model.Category
import com.elsavik.ui.home.callback.OnCategoryClickListener

class CategoryGridAdapter(var onCategoryClickListener: OnCategoryClickListener?=null) : RecyclerView.Adapter<CategoryGridAdapter.ViewHolder>() {
    var productCategories: MutableList<Category>? = mutableListOf()


    /**
     * Because the holder is inner, it reads the adapter's current list and listener at each tap.
     * Assigning either property later therefore takes effect for tiles that already exist.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // A tap while the position is NO_POSITION or beyond the end of the list finds no
                // item and does nothing.
                productCategories?.getOrNull(absoluteAdapterPosition)?.let {
                    onCategoryClickListener?.onCategoryClick(
                        it
                    )
                }
            }
        }

        fun bind(category: Category) {
            // Whitespace at the edges is trimmed, then inner tabs are removed, as in
            // CategoryAdapter.
            itemView.findViewById<TextView>(R.id.text_category_title).text = category.name?.trim()?.replace("\t", "")
            // The picture fades in over 300 ms, and both the source and the transformed images are
            // cached on disk.
            Glide.with(itemView.context)
                .load(category.pictureUrl)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemView.findViewById<ImageView>(R.id.img_category))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_grid_categories, parent, false)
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
        // With no list held, nothing is stored and only the redraw below runs.
        if (productCategories != null) {
            if (productCategories == null) {
                productCategories = mutableListOf()
            }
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
