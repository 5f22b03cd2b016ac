/*
 * Shows the values of one filter attribute in a vertical list and reports back when the user taps
 * back. The adapter belongs to the fragment rather than to its view, so setFilter can push a value
 * list into it before or after the view exists; onViewCreated only attaches it to the
 * RecyclerView. The back button hands the last list given to setFilter to the callback's
 * selectSubFilterItem.
 */
package com.elsavik.ui.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavik.R
import com.elsavik.model.FilterValue
import com.elsavik.ui.search.adapter.SubFilterItemAdapter
import com.elsavik.ui.search.callback.FilterSelectItemCallback
import kotlinx.android.synthetic.main.fragment_sub_filter_item.*

class FilterSubItemFragment(var filterSelectItemCallback: FilterSelectItemCallback? = null) : Fragment() {

    var itemFilter: ArrayList<FilterValue>? = null

    // Starts with a null list and is filled through setFilter; being a fragment field, it survives
    // view recreation.
    var adapter = SubFilterItemAdapter(null)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sub_filter_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rv_sub_filters.layoutManager = LinearLayoutManager(requireContext())
        rv_sub_filters.adapter = adapter

        img_back.setOnClickListener {
            // setFilter must have run before back is tapped, because itemFilter is force-unwrapped
            // here.
            filterSelectItemCallback?.selectSubFilterItem(itemFilter!!)
        }
    }

    fun setFilter(filter: ArrayList<FilterValue>) {
        itemFilter = filter
        adapter.setFilter(filter)
    }
}
