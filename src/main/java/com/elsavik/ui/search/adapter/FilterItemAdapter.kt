/*
 * Shows filter names in a RecyclerView, one text row per FilterAttribute, taken from a list that
 * setFilter refills.
 */
package com.elsavik.ui.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R
import com.elsavik.network.product.FilterAttribute
import com.elsavik.ui.search.callback.FilterSelectItemCallback

class FilterItemAdapter(var filterSelectItemCallback: FilterSelectItemCallback?) :
    RecyclerView.Adapter<FilterItemAdapter.ViewHolder>() {

    /**
     * Becomes null after setFilter(null); getItemCount then reports 0, so bind is never reached.
     */
    private var filterItems: ArrayList<FilterAttribute>? = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewRoot =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_filter_item, parent, false)

        return ViewHolder(viewRoot)
    }

    override fun getItemCount(): Int {
        return filterItems?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(filterItems?.get(position))
    }

    /**
     * Copies the given items into the adapter's own list rather than keeping the caller's list, so
     * later changes to that list only show after another setFilter call; a null argument leaves
     * the adapter empty.
     */
    fun setFilter(filterItems: ArrayList<FilterAttribute>?) {
        this.filterItems?.clear()
        filterItems ?: run {
            this.filterItems = filterItems
        }
        filterItems?.let {
            // After a null call the field is null, so a new list is made here before the items are
            // added.
            this.filterItems = (this.filterItems ?: arrayListOf()).apply { addAll(it) }
        }
        notifyDataSetChanged()
    }

    /**
     * ViewHolder for filter item
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(filter: FilterAttribute?) {
            itemView.findViewById<TextView>(R.id.text_filter_name).text = filter?.filterViewName
        }
    }
}
