/*
 * Shows covers of related products as images loaded with Glide, from a product list that
 * setProducts refills.
 */
package com.elsavik.ui.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.elsavik.R
import com.elsavik.model.Product

class RelatedBookAdapter : RecyclerView.Adapter<RelatedBookAdapter.ViewHolder>() {
    private var onClickListener: ((Product) -> Unit)? = null

    private var products: ArrayList<Product>? = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewRoot =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_related_book, parent, false)
        return ViewHolder(viewRoot)
    }

    override fun getItemCount(): Int {
        return products?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        products?.get(position)?.let {
            holder.bind(
                it, onClickListener
            )
        }
    }

    /**
     * View holder for book cover
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(product: Product, onClickListener: ((Product) -> Unit)? = null) {
            // Clips the cover to the view's outline so the image follows the shape of its
            // background.
            itemView.findViewById<ImageView>(R.id.img_cover).clipToOutline = true
            if (product.classTypeName.equals("Ebook")){
                // The URL is the first picture's imageUrl; when productPicture is null or empty,
                // or its first entry or URL is null, an empty string is passed to Glide.
                Glide.with(itemView.context).load(product.productPicture?.let { if (it.size > 0) it[0]?.imageUrl else "" } ?: "")
                    .placeholder(R.drawable.default_image_book_item)
                    .into(itemView.findViewById(R.id.img_cover))
            }else {
                Glide.with(itemView.context).load(product.productPicture?.let { if (it.size > 0) it[0]?.imageUrl else "" } ?: "")
                    .placeholder(R.drawable.default_image_book_item)
                    .into(itemView.findViewById(R.id.img_cover))
            }
        }
    }

    /**
     * A null argument keeps the current covers; otherwise the items are copied into the adapter's
     * own list. The whole list is redrawn either way.
     */
    fun setProducts(products: ArrayList<Product>?) {
        products?.let {
            this.products?.clear()
            this.products?.addAll(it) ?: run {
                this.products = products
            }
        }
        notifyDataSetChanged()
    }
}
