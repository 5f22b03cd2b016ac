/*
 * Shows a category breadcrumb trail in a RecyclerView. The last crumb is drawn in the medium text
 * color with no arrow, and every earlier crumb is drawn in the accent color followed by an arrow.
 * Tapping any crumb passes its Category to onClickBreadCrumbListener. setCategories replaces the
 * trail and rebinds every row, so a crumb that stops being last gets its arrow and accent color
 * back.
 */
package com.elsavik.ui.product.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R
import com.elsavik.model.Category
import com.elsavik.utils.getAttrColor

import org.jetbrains.anko.textColor

class BreadCrumbAdapter : RecyclerView.Adapter<BreadCrumbAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            breadCrumb: Category,
            position: Int
        ) {
            // The styling depends on the position compared with lastIndex. While breadCrumbs is
            // null, lastIndex is null and never matches.
            if (breadCrumbs?.lastIndex == position) {
                // The color comes from a theme attribute, with the same hex value passed as a
                // fallback.
                itemView.findViewById<TextView?>(R.id.text_category_title)?.textColor = itemView.context?.getAttrColor(R.attr.colorTextMedium, "#9ba6b8") ?: Color.parseColor("#9ba6b8")
                itemView.findViewById<ImageView?>(R.id.img_arrow_next)?.visibility = View.GONE
            } else {
                itemView.findViewById<TextView?>(R.id.text_category_title)?.textColor = itemView.context?.getAttrColor(R.attr.colorAccentMedium, "#364d71") ?: Color.parseColor("#364d71")
                itemView.findViewById<ImageView?>(R.id.img_arrow_next)?.visibility = View.VISIBLE
            }
            // Names are trimmed, and a null name leaves the text null.
            itemView.findViewById<TextView?>(R.id.text_category_title)?.text = breadCrumb.name?.trim()

            itemView.setOnClickListener {
                onClickBreadCrumbListener?.invoke(breadCrumb)
            }
        }
    }

    /**
     * This stays null until the first setCategories call.
     */
    private var breadCrumbs: ArrayList<Category>? = null
    var onClickBreadCrumbListener: ((Category) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        // Inflate the layout
        val itemView = inflater.inflate(R.layout.adapter_bread_crumb, parent, false)

        // Return a new holder instance
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = breadCrumbs?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        breadCrumbs?.let {
            holder.bind(it[position], position)
        }
    }

    /**
     * On the first call, the list passed in becomes the storage itself. Later calls clear that
     * list and copy the new items into it, so the caller's first list changes with every later
     * call.
     */
    fun setCategories(newCategories: ArrayList<Category>) {
        if (breadCrumbs != null) {
            breadCrumbs!!.clear()
            breadCrumbs!!.addAll(newCategories)
        }
        if (breadCrumbs == null) {
            breadCrumbs = newCategories
        }
        notifyDataSetChanged()
    }

}
