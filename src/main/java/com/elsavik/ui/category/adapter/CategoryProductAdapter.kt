/*
 * Shows products as picture tiles in a RecyclerView. setCategory fills the adapter's own list and
 * redraws every row. Each row loads its product's first picture with Glide, and a tap on the row
 * hands that product to the optional SelectFavProductCallback.
 */
package com.elsavik.ui.category.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.elsavik.R
import com.elsavik.model.Category
import com.elsavik.model.Product
import com.elsavik.ui.product.callback.SelectFavProductCallback

class CategoryProductAdapter(private var selectFavProductCallback: SelectFavProductCallback? = null) :
    RecyclerView.Adapter<CategoryProductAdapter.ViewHolder>() {
    private var products: ArrayList<Product>? = arrayListOf()
    var onclickListener: ((category: Category) -> Unit)? = null


    companion object {
        const val FIRST_ITEM = 1
        const val OTHER_ITEMS = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.recycler_category_product, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return products?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(products?.get(position))
    }

    /**
     * The given products are added into the adapter's own list rather than kept, so later changes
     * to the caller's list do not show until setCategory runs again. A null argument leaves zero
     * rows.
     */
    fun setCategory(products: List<Product>?) {
        if(this.products == null){
            this.products = arrayListOf()
        }
        this.products?.clear()
        products?.let {
            this.products?.addAll(it)
        }
        // Every row is redrawn, because no per-item change is worked out.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(category: Product?) {
            itemView.apply {
                // This is the first picture's imageUrl, or an empty string when the product, its
                // picture list or that URL is missing.
                val pictureUrl = if ((category?.productPicture?.size?:0) > 0) category?.productPicture?.get(0)?.imageUrl ?:"" else ""
                // The image fades in over 300 ms, and DiskCacheStrategy.DATA keeps only the
                // original downloaded data on disk, not the resized result.
                Glide.with(itemView.context)
                    .load(pictureUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.default_image_book_item)
                    .into(itemView.findViewById<ImageView>(R.id.img_category_status))

                findViewById<ImageView>(R.id.img_category_status).cropToPadding=true
                setOnClickListener {
                    if(selectFavProductCallback != null){
                        selectFavProductCallback?.selectFavProduct(category!!)
                    }

                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            FIRST_ITEM
        } else {
            OTHER_ITEMS
        }
    }

}
