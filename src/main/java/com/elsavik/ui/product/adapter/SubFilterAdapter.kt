/*
 * Shows a searchable list of filter values, each as its text followed by a count in parentheses,
 * and lets the user select at most one of them. setFilter fills both the full list subFilters and
 * the shown list filteredList. getFilter narrows filteredList by a case-insensitive substring of
 * each value, and RecyclerView draws rows from filteredList only. A row tap clears the selection
 * flag on every other value in the full list, toggles the tapped one and hands it to
 * onClickListener.
 */
package com.elsavik.ui.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.model.Value

class SubFilterAdapter : RecyclerView.Adapter<SubFilterAdapter.ViewHolder>(), Filterable {
    /**
     * Full set of values: filtering always searches this list, and a tap resets selection across
     * it, not just across the rows currently shown.
     */
    private var subFilters: ArrayList<Value>? = arrayListOf()
    /**
     * Rows currently shown; publishResults empties and refills this same list instead of replacing
     * it.
     */
    private var filteredList: ArrayList<Value>? = arrayListOf()
    var onClickListener: ((Value) -> Unit)? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(value: Value) = with(itemView) {
            findViewById<TextView>(R.id.text_filter_name).text = "${value.value}(${value.count} مورد)"
            // The check image follows alreadyFiltered, and null is treated as not selected.
            findViewById<ImageView>(R.id.img_selected).isSelected=value.alreadyFiltered?:false
            setOnClickListener {
                // Only one value can be selected at a time
                subFilters?.forEach {
                    // Example: with A selected, tapping B clears A and flips B to true. Tapping B
                    // again flips it back to false, so no value ends up selected.
                    if (it != value)
                        it.alreadyFiltered = false
                }
                notifyDataSetChanged()
                value.alreadyFiltered = !(value.alreadyFiltered ?: false)
                // Inside with(itemView) this sets the row view's selected state, not the image's.
                // The image catches up on the rebind that notifyDataSetChanged requested above.
                isSelected = value.alreadyFiltered ?: false
                onClickListener?.invoke(value)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_sub_filter, parent, false)
    )

    override fun getItemCount() = filteredList?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        filteredList?.get(position)?.let { holder.bind(it) }
    }

    fun setFilter(subFilters: ArrayList<Value>) {
        // Reuse the existing lists when present, otherwise take the given list
        if (this.subFilters?.clear() != null && this.filteredList?.clear() != null) {
            this.subFilters?.addAll(subFilters)
            filteredList?.addAll(subFilters)
        } else {
            this.subFilters = subFilters
            this.filteredList = subFilters
        }
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Runs on Filter's worker thread. An empty constraint returns the full list, and
                // any other constraint is matched after lowercasing.
                val filteredList = if (constraint?.isEmpty() == true) {
                    subFilters
                } else {
                    getFilteredResults(constraint.toString().lowercase())
                }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                filteredList?.clear()
                // Runs on the main thread and copies the results into filteredList rather than
                // swapping the reference.
                filteredList?.addAll(results?.values as ArrayList<Value>)
                notifyDataSetChanged()
            }

        }
    }

    private fun getFilteredResults(constraint: String?): ArrayList<Value> {
        val results = arrayListOf<Value>()
        subFilters?.forEach {
            // Example: the constraint "re" keeps "Red" and "Green" but drops "Blue".
            if (it.value.toString().lowercase().contains(constraint ?: ""))
                results.add(it)
        }
        return results
    }

}
