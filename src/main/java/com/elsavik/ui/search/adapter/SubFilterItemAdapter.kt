/*
 * Shows filter values as checkboxes and writes each user tick back into the matching FilterValue's
 * isSelected. setFilter replaces the list contents and redraws, and bind sets each checkbox from
 * the model while the adapter-wide isUserChange flag mutes the holder's listener, so only real
 * taps change the data.
 */
package com.elsavik.ui.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.model.FilterValue
import com.elsavik.ui.search.callback.FilterSelectItemCallback

class SubFilterItemAdapter(
    var filterSelectItemCallback: FilterSelectItemCallback?
) :
    RecyclerView.Adapter<SubFilterItemAdapter.ViewHolder>() {

    var filterItems: ArrayList<FilterValue>? = arrayListOf()

    // suppresses the checked listener while a row is being bound
    private var isUserChange = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_sub_filter_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = filterItems?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(filterItems?.get(position), position)
    }

    /**
     * Empties the current list, then either sets it to null (getItemCount then returns 0) or
     * copies the given entries into it, creating a list if the field was null. The entries are the
     * caller's FilterValue objects, so ticks change them directly.
     */
    fun setFilter(filterItems: ArrayList<FilterValue>?) {
        this.filterItems?.clear()
        if (filterItems == null)
            this.filterItems = filterItems
        if (filterItems != null)
            this.filterItems = (this.filterItems ?: arrayListOf()).apply { addAll(filterItems) }
        this.notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // This runs for both taps and programmatic isChecked changes, and writes only while
            // isUserChange is true. The row is found by the current adapterPosition, and getOrNull
            // ignores positions outside the list, such as NO_POSITION (-1).
            itemView.findViewById<CheckBox>(R.id.check_sub_filter)?.setOnCheckedChangeListener { _, isChecked ->
                if (isUserChange) {
                    filterItems?.getOrNull(adapterPosition)?.isSelected = isChecked
                }
            }
        }

        fun bind(filter: FilterValue?, position: Int) {
            itemView.findViewById<CheckBox>(R.id.check_sub_filter).text = filter?.name
            isUserChange = false
            itemView.findViewById<CheckBox>(R.id.check_sub_filter).isChecked = filter?.isSelected ?: false
            isUserChange = true
        }
    }
}
