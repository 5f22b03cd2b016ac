/*
 * Hosts a rounded bottom sheet with a two-step filter picker: a horizontal ViewPager2 holding the
 * attribute list and the value list for a single attribute. The filter list and the selection
 * callback travel in the arguments Bundle that newInstance sets, and onViewCreated reads them and
 * builds the pager adapter, so changePage works only after the view exists. Callers move between
 * pages with changePage, supplying the values for the second page, while the show-result button
 * reports through the same callback.
 */
package com.elsavik.ui.search.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.elsavik.R
import com.elsavik.databinding.FragmentFilterBottomSheetBinding
import com.elsavik.model.FilterValue
import com.elsavik.network.product.FilterAttribute
import com.elsavik.ui.product.fragment.audio.RoundBottomSheetDialogFragment
import com.elsavik.ui.search.adapter.SearchFilterPagerAdapter
import com.elsavik.ui.search.callback.FilterSelectItemCallback

/**
 * Create instances through newInstance, which always sets the arguments
 * bundle.
 */
class SearchFilterBottomSheetFragment constructor() : RoundBottomSheetDialogFragment() {

    var binding: FragmentFilterBottomSheetBinding? = null
    /**
     * Assigned only in onViewCreated, so calling changePage earlier throws an
     * uninitialized-property error.
     */
    lateinit var searchFilterAdapter: SearchFilterPagerAdapter

    private var filters: ArrayList<FilterAttribute>? = null
    private var filterSelectItemCallback: FilterSelectItemCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // When a binding is already held, its root is returned again instead of inflating a new
        // layout.
        if (binding?.root == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_bottom_sheet, container, false)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read here, not in onCreate, so every view creation reloads both values from the
        // arguments.
        filters = arguments?.getParcelableArrayList<FilterAttribute>("filters")
        // The callback travels as a Parcelable; FilterSelectItemCallback extends Parcelable.
        filterSelectItemCallback = arguments?.getParcelable<Parcelable>("filterSelectItemCallback") as FilterSelectItemCallback?

        searchFilterAdapter = SearchFilterPagerAdapter(
            this,
            FilterItemFragment(filters, filterSelectItemCallback),
            FilterSubItemFragment(filterSelectItemCallback)
        )
        binding?.vpFilterItems?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding?.vpFilterItems?.adapter = searchFilterAdapter
        // Swiping is disabled, so the page changes only through code such as changePage or the
        // chip click handler.
        binding?.vpFilterItems?.isUserInputEnabled = false

        binding?.chgFilters?.setOnClickListener {
            binding?.vpFilterItems?.setCurrentItem(2, true)
        }

        binding?.btnShowResult?.setOnClickListener {
            filterSelectItemCallback?.showResult()
        }
    }

    fun changePage(filter: ArrayList<FilterValue>, nextPage: Boolean) {

        if (nextPage) {
            (searchFilterAdapter.fragments[1] as FilterSubItemFragment).setFilter(filter)
            binding?.vpFilterItems?.setCurrentItem(1, true)
        }
        else {
            // Going back returns to the attribute list at index 0.
            binding?.vpFilterItems?.setCurrentItem(0, true)
        }
    }

    companion object {
        fun newInstance(filters: ArrayList<FilterAttribute>?,
                        filterSelectItemCallback: FilterSelectItemCallback?): SearchFilterBottomSheetFragment {
            val args = Bundle().apply {
                putParcelableArrayList("filters", filters)
                // The callback must be Parcelable to fit in the Bundle; onViewCreated casts it
                // back to FilterSelectItemCallback.
                putParcelable("filterSelectItemCallback", filterSelectItemCallback)
            }
            return SearchFilterBottomSheetFragment().apply {
                arguments = args
            }
        }
    }

}
