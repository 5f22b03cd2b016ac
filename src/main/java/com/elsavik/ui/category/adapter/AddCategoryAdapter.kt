/*
 * Lists categories, each row showing the category name and an add or remove icon, and flips a
 * category's favourite flag when its row is tapped. setCategory copies the caller's list into the
 * adapter's own list and redraws. bind reads the name from that list at the holder's position and
 * picks the icon from isFavourite. A tap calls the optional CategorySelectCallback with
 * removeCategory or addCategory, flips isFavourite on the stored object and redraws every row;
 * with no callback, a tap changes nothing.
 */
package com.elsavik.ui.category.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.elsavik.R
import com.elsavik.model.Category
import com.elsavik.ui.category.callback.CategorySelectCallback

class AddCategoryAdapter(private var categorySelectCallback: CategorySelectCallback? = null) :
    RecyclerView.Adapter<AddCategoryAdapter.ViewHolder>() {
    /**
     * Holds the adapter's own copy, so later changes to the list passed to setCategory don't show
     * here.
     */
    private var categories: ArrayList<Category>? = arrayListOf()
    var onclickListener: ((category: Category) -> Unit)? = null

    companion object {
        const val FIRST_ITEM = 1
        const val OTHER_ITEMS = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.recycler__categories, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categories?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(categories?.get(position))
    }

    /**
     * A null argument leaves the list empty, so getItemCount returns 0.
     */
    fun setCategory(categories: List<Category>?) {
        if(this.categories == null){
            this.categories = arrayListOf()
        }
        this.categories?.clear()
        categories?.let {
            this.categories?.addAll(it)
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(category: Category?) {
            itemView.apply {
                findViewById<TextView>(R.id.text_category_title).text = categories?.let { it[adapterPosition]?.name }
                // A null category or a null isFavourite falls through to the add icon.
                if ((category != null && category.isFavourite == true)) {
                    Glide.with(itemView.context).load(R.drawable.ic_remove_category).into(itemView.findViewById<ImageView>(R.id.img_category_status))
                } else {
                    Glide.with(itemView.context).load(R.drawable.ic_add_category).into(itemView.findViewById<ImageView>(R.id.img_category_status))
                }
                setOnClickListener {
                    // NO_POSITION means the row is no longer bound to a list item, so the tap is
                    // dropped.
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    if(categorySelectCallback != null){
                        // The callback gets the object before its flag flips, so it sees the old
                        // value; for example, a favourite category goes to removeCategory, then
                        // isFavourite becomes false.
                        if (categories?.get(absoluteAdapterPosition) != null && categories?.get(absoluteAdapterPosition)?.isFavourite == true) {
                            categorySelectCallback?.removeCategory(categories?.get(absoluteAdapterPosition))
                            categories?.get(absoluteAdapterPosition)?.isFavourite = false
                        } else {
                            categorySelectCallback?.addCategory(categories?.get(absoluteAdapterPosition))
                            categories?.get(absoluteAdapterPosition)?.isFavourite = true
                        }
                        notifyDataSetChanged()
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
