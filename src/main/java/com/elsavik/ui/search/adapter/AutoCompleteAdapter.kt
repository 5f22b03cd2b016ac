/*
 * Shows autocomplete suggestions, each with a filter's name and its label in parentheses, and
 * passes the tapped filter to onClickFilterListener. setFilter replaces the whole list and redraws
 * every row.
 */
package com.elsavik.ui.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.model.Filter

class AutoCompleteAdapter(
    var onClickFilterListener: ((filter: Filter) -> Unit)? = null
) : RecyclerView.Adapter<AutoCompleteAdapter.ViewHolder>() {
    /**
     * Public and nullable, so it can be set to null from outside; the count is then 0 and
     * setFilter builds a new list.
     */
    var array: ArrayList<Filter>? = ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_auto_complete, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return array?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        array?.let {
            it.get(position)?.let { filter ->
                holder.bind(filter, onClickFilterListener)
            }
        }
    }

    fun setFilter(array: java.util.ArrayList<Filter>) {
        // The existing list is refilled in place, so later changes to the caller's list do not
        // reach the adapter.
        this.array?.let {
            this.array?.clear()
            this.array?.addAll(array)
        } ?: run {
            this.array = ArrayList(array)
        }
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(filter: Filter, onClickFilterListener: ((filter: Filter) -> Unit)?) {
            itemView.findViewById<TextView>(R.id.text_title)?.let {
                it.text = filter.name
            }

            itemView.findViewById<TextView>(R.id.text_label)?.let {
                // A label "x" shows as "(x)".
                it.text = "(" + filter.label + ")"
            }

            // The click passes the filter bound here, so a recycled row reports its current
            // filter.
            itemView.setOnClickListener {
                onClickFilterListener?.invoke(filter)
            }
        }

    }


}
