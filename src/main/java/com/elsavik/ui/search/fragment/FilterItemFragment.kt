/*
 * Shows a vertical list of filter attributes. The list and the selection callback arrive as
 * constructor properties and are handed to a fresh FilterItemAdapter each time the view is
 * created, so the adapter reports selections straight to the callback.
 */
package com.elsavik.ui.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavik.R
import com.elsavik.network.product.FilterAttribute
import com.elsavik.ui.search.adapter.FilterItemAdapter
import com.elsavik.ui.search.callback.FilterSelectItemCallback
import kotlinx.android.synthetic.main.fragment_filter_item.*

class FilterItemFragment(var filters: ArrayList<FilterAttribute>? = null,
                         var filterSelectItemCallback: FilterSelectItemCallback? = null) : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_filter_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is rebuilt on every view creation, so filters or a callback assigned before
        // onViewCreated are used; reassigning filters afterwards does not reach the current
        // adapter.
        val filterItemAdapter = FilterItemAdapter(filterSelectItemCallback)
        filterItemAdapter.setFilter(filters)

        // LinearLayoutManager's default vertical orientation gives a single scrolling column.
        rv_filter_items.layoutManager = LinearLayoutManager(requireContext())
        rv_filter_items.adapter = filterItemAdapter
    }
}
