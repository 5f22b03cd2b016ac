/*
 * Shows sort options as rows, reusing the filter row layout, and marks each option whose sorted
 * flag is true. setFilter fills the list. A tap on an option that is not yet sorted sets its flag
 * and reports it through onClickListener, while a tap on an already sorted option only refreshes
 * the list.
 */
package com.elsavik.ui.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.model.Sort

class SubSortAdapter : RecyclerView.Adapter<SubSortAdapter.ViewHolder>() {
    private var subFilters: MutableList<Sort>? = arrayListOf()
    var onClickListener: ((Sort) -> Unit)? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(value: Sort) = with(itemView) {
            findViewById<TextView>(R.id.text_filter_name).text = value.name
            findViewById<ImageView>(R.id.img_selected).isSelected = value.sorted ?: false
            // This adapter does not clear sorted on the other options; the refresh only redraws
            // rows from their current flags.
            setOnClickListener {
                notifyDataSetChanged()
                if (value.sorted != true) {
                    value.sorted = true
                    isSelected = value.sorted ?: false
                    onClickListener?.invoke(value)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_sub_filter, parent, false)
    )

    override fun getItemCount() = subFilters?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        subFilters?.get(position)?.let { holder.bind(it) }
    }

    fun setFilter(subFilters: MutableList<Sort>) {
        // Reuse the existing list when present, otherwise take the given list
        if (this.subFilters?.clear() != null) {
            this.subFilters?.addAll(subFilters)
        } else {
            this.subFilters = subFilters
        }
        notifyDataSetChanged()
    }
}
