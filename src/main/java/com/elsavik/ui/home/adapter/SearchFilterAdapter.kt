/*
 * Shows a search screen's sort and filter options as one RecyclerView list, with an optional sort
 * row ahead of the filter rows. setFilterAttributes builds that mixed list; getItemViewType turns
 * each filter's type string into a view type, onCreateViewHolder picks the layout for it, and
 * onBindViewHolder hands the item to one of the ViewHolder's bind methods. Rows report user
 * actions through four optional callbacks that the host sets. Toggle and range rows first write
 * the user's choice into the stored list and then call out, so a later bind of that row shows the
 * new state.
 */
package com.elsavik.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.RangeSlider
import com.elsavik.R
import com.elsavik.model.SearchFilterX
import com.elsavik.model.Sort
import com.elsavik.model.SortListModel
import com.elsavik.model.Value
import org.jetbrains.anko.sdk25.coroutines.onCheckedChange

class SearchFilterAdapter :
    RecyclerView.Adapter<SearchFilterAdapter.ViewHolder>() {
    /**
     * Holds the mixed rows: a SortListModel at index 0 when sorts exist, then SearchFilterX items.
     * Outside code can only replace the contents through setFilterAttributes.
     */
    var filterAttributes: MutableList<Any>? = mutableListOf()
        get() {
            return field
        }
        private set(value) {
            field = value
        }

    /**
     * Called with the tapped filter when a select-type or unknown-type row is clicked.
     */
    private var onClickItemListener: ((filter: SearchFilterX) -> Unit)? = null

    /**
     * The JvmName gives Java callers the usual setter name, while Kotlin callers use the
     * Property-suffixed name.
     */
    @JvmName("setOnClickItemListener")
    fun setOnClickItemListenerProperty(listener: ((filter: SearchFilterX) -> Unit)?) {
        onClickItemListener = listener
    }

    @JvmName("getOnClickItemListener")
    fun getOnClickItemListenerProperty() = onClickItemListener

    /**
     * Called with the whole sort model when the sort row is tapped, so the host can offer every
     * sort option.
     */
    private var onClickSortItemListener: ((filter: SortListModel) -> Unit)? = null

    @JvmName("setOnClickSortItemListener")
    fun setOnClickSortItemListenerProperty(listener: ((filter: SortListModel) -> Unit)?) {
        onClickSortItemListener = listener
    }

    @JvmName("getOnClickSortItemListener")
    fun getOnClickSortItemListenerProperty() = onClickSortItemListener

    /**
     * Called after a user-driven switch change, once the stored value has been updated.
     */
    private var onChangeToggle: ((filter: SearchFilterX) -> Unit)? = null

    @JvmName("setOnChangeToggle")
    fun setOnChangeToggleProperty(listener: ((filter: SearchFilterX) -> Unit)?) {
        onChangeToggle = listener
    }

    @JvmName("getOnChangeToggle")
    fun getOnChangeToggleProperty() = onChangeToggle

    /**
     * Called when the user lets go of the range slider, with a new SearchFilterX and not the
     * stored one.
     */
    private var onRangeChange: ((filter: SearchFilterX) -> Unit)? = null

    @JvmName("setOnRangeChange")
    fun setOnRangeChangeProperty(listener: ((filter: SearchFilterX) -> Unit)?) {
        onRangeChange = listener
    }

    @JvmName("getOnRangeChange")
    fun getOnRangeChangeProperty() = onRangeChange

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater =
            LayoutInflater.from(parent.context)
        // Single-select, multi-select and unknown types share the plain filter layout; only
        // toggle, range and sort rows get layouts of their own.
        val view = when (viewType) {
            FILTER_TYPE_NONE -> {
                inflater.inflate(
                    R.layout.adapter_search_filter,
                    parent,
                    false
                )
            }
            FILTER_TYPE_SINGLE_SELECT -> {
                inflater.inflate(
                    R.layout.adapter_search_filter,
                    parent,
                    false
                )
            }
            FILTER_TYPE_MULTI_SELECT -> {
                inflater.inflate(
                    R.layout.adapter_search_filter,
                    parent,
                    false
                )
            }
            FILTER_TYPE_TOGGLE -> {
                inflater.inflate(
                    R.layout.adapter_search_filter_toggle,
                    parent,
                    false
                )
            }
            FILTER_TYPE_Range -> {
                inflater.inflate(
                    R.layout.adapter_search_filter_range,
                    parent,
                    false
                )
            }
            FILTER_SORT_TYPE -> {
                inflater.inflate(
                    R.layout.adapter_sort_filter,
                    parent,
                    false
                )
            }
            else -> {
                inflater.inflate(
                    R.layout.adapter_search_filter,
                    parent,
                    false
                )
            }
        }
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return filterAttributes?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Types are matched by the same strings as in getItemViewType. "SingleSelect",
        // "MultiSelect" and unknown types all go to bind, which reads itemViewType to tell
        // single-select apart.
        filterAttributes?.get(position)?.let { data ->
            if (data is SearchFilterX)
                when (data.type) {
                    "Toggle" -> holder.bindToggle(data)
                    "Range" -> holder.bindRange(data)
                    else -> holder.bind(data)
                }
            else if (data is SortListModel) {
                holder.bindSort(data)
            }
        }
    }


    /**
     * Example: two sorts and three filters give four rows, with the sort row at position 0. With
     * no sorts, the filters start at position 0.
     */
    fun setFilterAttributes(filterAttributes: List<SearchFilterX>, sortAttributes: List<Sort>) {
        val list = mutableListOf<Any>()
        if (sortAttributes.size > 0)
            list.add(SortListModel(sortAttributes))
        list.addAll(filterAttributes)
        if (this.filterAttributes == null) {
            this.filterAttributes = list
        } else {
            this.filterAttributes?.clear()
            this.filterAttributes?.addAll(list)
        }
        // The whole list is redrawn, since rows may have been added, removed or moved.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a SearchFilterX is treated as the sort row.
        return if (filterAttributes?.get(position) is SearchFilterX) {
            val type = (filterAttributes?.get(position) as SearchFilterX).type
            when (type) {
                "SingleSelect" -> FILTER_TYPE_SINGLE_SELECT
                "MultiSelect" -> FILTER_TYPE_MULTI_SELECT
                "Toggle" -> FILTER_TYPE_TOGGLE
                "Range" -> FILTER_TYPE_Range
                else -> FILTER_TYPE_NONE
            }
        } else FILTER_SORT_TYPE
    }

    /**
     * Read-only view of the same list object, letting callers read the values that the toggle and
     * range rows wrote back.
     */
    val list:List<Any>?
        get() = filterAttributes

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Binds a select-type row: the selected value as detail text, the filter name with its
         * value count, and a check mark when any value is applied.
         */
        fun bind(searchFilterX: SearchFilterX) {
            itemView.findViewById<android.widget.TextView>(R.id.text_filter_detail)?.apply {
                // Only single-select rows show a detail, and only when one value is marked
                // alreadyFiltered. In every other case the view is hidden with GONE so it takes up
                // no space.
                visibility = if (itemViewType == FILTER_TYPE_SINGLE_SELECT) {
                    val selectedValue = searchFilterX.values?.firstOrNull {
                        it.alreadyFiltered == true
                    }
                    if (selectedValue != null) {
                        itemView.findViewById<TextView>(R.id.text_filter_detail)?.apply {
                            text = selectedValue.value.toString()
                        }
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    View.GONE
                }
            }
            itemView.findViewById<android.widget.TextView>(R.id.text_filter_name)?.apply {
                // Example: a filter with three values gets the plural string for quantity 3,
                // formatted with the name and 3. A filter with no values or null values uses the
                // plain string with only the name.
                text = if (searchFilterX.values?.isNotEmpty() == true)
                    itemView.resources.getQuantityString(
                        R.plurals.filter_item_count_plurals,
                        searchFilterX.values?.size ?: 0,
                        searchFilterX.name, searchFilterX.values?.size ?: 0
                    )
                else itemView.resources.getString(R.string.filter_item_count, searchFilterX.name)
            }
            itemView.context.getString(R.string.filter_item_count)
            // INVISIBLE instead of GONE keeps the row layout the same width whether or not the
            // mark shows.
            itemView.findViewById<ImageView>(R.id.img_selected)?.visibility =
                if (searchFilterX.values?.any {
                        it.alreadyFiltered == true
                    } == true) View.VISIBLE else View.INVISIBLE
            itemView.setOnClickListener {
                onClickItemListener?.invoke(searchFilterX)
            }

        }

        /**
         * The sort row always shows its detail text: the name of the first sort marked sorted, or
         * the most_related string when none is.
         */
        fun bindSort(sortListModel: SortListModel) {
            itemView.findViewById<android.widget.TextView>(R.id.text_filter_name)?.apply {
                text = itemView.context.getString(R.string.sort_by)
            }
            itemView.findViewById<ImageView>(R.id.img_selected)?.apply {
                visibility = if (sortListModel.sorts.any { it.sorted == true }) View.VISIBLE else View.INVISIBLE
            }
            itemView.findViewById<TextView>(R.id.text_filter_detail)?.apply {
                visibility = View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.text_filter_detail)?.apply {
                text =  sortListModel.sorts?.firstOrNull { it.sorted == true }?.name ?: itemView.context.getString(R.string.most_related)
            }
            itemView.setOnClickListener {
                onClickSortItemListener?.invoke(sortListModel)
            }
        }

        /**
         * The switch starts checked only when a first value exists and its alreadyFiltered is not
         * null. Otherwise it falls back to false.
         */
        fun bindToggle(searchFilterX: SearchFilterX) {
            itemView.findViewById<TextView>(R.id.text_filter_detail)?.apply {
                visibility = View.GONE
            }
            if (searchFilterX.type == "Toggle") {
                itemView.findViewById<SwitchCompat>(R.id.switch_filter).text = searchFilterX.name
                itemView.findViewById<SwitchCompat>(R.id.switch_filter).isChecked =
                    searchFilterX.values?.takeIf {
                        it.size > 0 && it[0]?.alreadyFiltered != null
                    }?.get(0)?.alreadyFiltered ?: false
                itemView.findViewById<SwitchCompat>(R.id.switch_filter)
                    .onCheckedChange { buttonView, isChecked ->
                        // Only react to changes made by the user, not to programmatic setChecked
                        if (buttonView?.isPressed == true) {
                            // The item is read again by the holder's position when the event
                            // fires, and the first value gets the boolean both as its
                            // alreadyFiltered flag and as its value.
                            if ((filterAttributes?.get(position) as SearchFilterX).values?.size ?: 0 > 0) {
                                (filterAttributes?.get(position) as SearchFilterX).values?.get(0)?.alreadyFiltered =
                                    isChecked
                                (filterAttributes?.get(position) as SearchFilterX).values?.get(0)?.value =
                                    isChecked
                            }
                            onChangeToggle?.invoke(searchFilterX)
                        }
                    }
            }
        }

        /**
         * Needs at least two values holding Doubles: the first gives the lower bound and the
         * second the upper bound.
         */
        fun bindRange(searchFilterX: SearchFilterX) {
            itemView.findViewById<TextView>(R.id.text_filter_detail)?.apply {
                visibility = View.GONE
            }
            if (searchFilterX.type == "Range") {
                itemView.findViewById<TextView>(R.id.text_filter_name).text =
                    searchFilterX.name
                // Holders are recycled, so listeners left from an earlier bind are removed here.
                // Otherwise they would also fire and write to that earlier row's position.
                itemView.findViewById<RangeSlider>(R.id.rs_range_value).clearOnSliderTouchListeners()
                if ((searchFilterX.values?.size ?: 0) > 1) {
                    itemView.findViewById<RangeSlider>(R.id.rs_range_value).apply {
                        // Example: values 10.0 and 10.0 give valueFrom 10, valueTo 11 and thumbs
                        // at 10 and 10. Values 5.0 and 20.0 give a 5 to 20 slider with unchanged
                        // bounds.
                        valueFrom = (searchFilterX.values?.get(0)?.value as Double).toFloat()
                        // The slider needs valueTo to be greater than valueFrom
                        valueTo =
                            (searchFilterX.values?.get(1)?.value as Double).toFloat() + if ((searchFilterX.values?.get(
                                    0
                                )?.value as Double).toFloat() ==
                                (searchFilterX.values?.get(1)?.value as Double).toFloat()
                            ) 1.0f else 0.0f
                        values = arrayListOf(
                            (searchFilterX.values?.get(0)?.value as Double).toFloat(),
                            (searchFilterX.values?.get(1)?.value as Double).toFloat()
                        )
                    }
                    itemView.findViewById<RangeSlider>(R.id.rs_range_value)
                        .addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
                            override fun onStartTrackingTouch(slider: RangeSlider) {
                                //Do Nothing
                            }

                            // The stored list keeps Double thumb values, but the callback's copy
                            // gets them cut to Int: a thumb at 12.7 is stored as 12.7 and sent as
                            // 12.
                            override fun onStopTrackingTouch(slider: RangeSlider) {
                                (filterAttributes?.get(position) as SearchFilterX).values?.get(0)?.alreadyFiltered =
                                    true
                                (filterAttributes?.get(position) as SearchFilterX).values?.get(0)?.value =
                                    slider.values[0].toDouble()
                                (filterAttributes?.get(position) as SearchFilterX).values?.get(1)?.alreadyFiltered =
                                    true
                                (filterAttributes?.get(position) as SearchFilterX).values?.get(1)?.value =
                                    slider.values[1].toDouble()
                                // The callback gets a fresh object with only the two thumb values,
                                // both marked as filtered, and the other fields copied from the
                                // bound filter.
                                val searchFilter = SearchFilterX(
                                    searchFilterX.filterId,
                                    searchFilterX.name,
                                    searchFilterX.property,
                                    searchFilterX.type,
                                    arrayListOf(
                                        Value(
                                            alreadyFiltered = true,
                                            value = slider.values[0].toInt()
                                        ),
                                        Value(
                                            alreadyFiltered = true,
                                            value = slider.values[1].toInt()
                                        ),
                                    )
                                )
                                onRangeChange?.invoke(searchFilter)
                            }

                        })
                }
            }
        }
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and bind. They
     * only need to differ from one another.
     */
    companion object {
        const val FILTER_TYPE_NONE = 0
        const val FILTER_TYPE_Range = 2
        const val FILTER_TYPE_TOGGLE = 1
        const val FILTER_TYPE_SINGLE_SELECT = 3
        const val FILTER_TYPE_MULTI_SELECT = 4
        const val FILTER_SORT_TYPE = 5
    }

}
