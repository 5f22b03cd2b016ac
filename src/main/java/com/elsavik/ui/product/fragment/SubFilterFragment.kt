/*
 * Shows the values of one search filter passed in through navigation arguments, lets the user
 * narrow that list with a text box, and reruns the product search when a value is tapped or the
 * filter is cleared. A tap first clears the alreadyFiltered flag on this filter's other values.
 * selectFilterValue then groups every flagged value across all filters into new SearchFilterX
 * objects, appends this filter with the tapped value, and calls searchProduct. Results come back
 * through two LiveData streams: searchFilterLiveData refreshes the adapter and the stored filters,
 * and searchState drives the progress dialog and the error layout. Observers are removed in onStop
 * and added again in onStart.
 */
package com.elsavik.ui.product.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.elsavik.R
import com.elsavik.model.SearchFilterX
import com.elsavik.model.Value
import com.elsavik.model.response.Response
import com.elsavik.ui.product.adapter.SubFilterAdapter
import com.elsavik.ui.search.fragment.SearchFragment2
import com.elsavik.utils.CustomProgressDialog
import com.elsavik.utils.hideErrorLayout
import com.elsavik.utils.setNavigationResult
import com.elsavik.utils.showErrorLayout
import com.elsavik.viewmodel.product.ProductViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class SubFilterFragment: DaggerFragment() {

    @Inject
    lateinit var productViewModel: ProductViewModel
    /**
     * Holds the inflated layout across view recreations; onDestroyView sets it to null, so the
     * next onCreateView inflates a new one.
     */
    var mView: View? = null
    var progressDialog = CustomProgressDialog()
    private val args: SubFilterFragmentArgs by navArgs()
    @Inject
    lateinit var subFilterAdapter: SubFilterAdapter
    /**
     * The argument of the last selectFilterValue call, which may be null; the server-error retry
     * repeats the search with it.
     */
    var lastSelectedValue: Value ?= null
    /**
     * The filter list from the latest searchFilterLiveData emission; it stays null until the first
     * emission arrives.
     */
    private var filters: MutableList<SearchFilterX>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is kept and reused; detach it from its old parent first
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_sub_filter, container, false)
        } else {
            (mView?.parent as ViewGroup).removeView(mView)
        }
        return mView
    }

    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.rv_filter_items)!!.adapter = null
        subFilterAdapter.onClickListener
        (view?.parent as? ViewGroup)?.removeAllViews()
        mView = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        view?.findViewById<ImageButton>(R.id.img_button_back)?.setOnClickListener {
            // The previous destination receives the stored filters under the "filterss" key, or
            // null if no result has arrived yet.
            setNavigationResult(filters, "filterss")
            findNavController().navigateUp()
        }

        observe()


        view?.findViewById<RecyclerView>(R.id.rv_filter_items)!!.adapter = subFilterAdapter

        view?.findViewById<TextView>(R.id.text_title)!!.text = args.searchFilter.name + " |"

        // Starts from the values in the arguments; observe() replaces them once a filter with the
        // same filterId is emitted.
        subFilterAdapter.setFilter(args.searchFilter.values ?: arrayListOf())

        view?.findViewById<EditText>(R.id.edit_search_filter)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(query: Editable?) {
                subFilterAdapter.filter.filter(query.toString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Clears every flag of this filter and searches with an empty filter list and no
        // specificAttributeName. lastSelectedValue is not changed, so a retry repeats the earlier
        // selection.
        view?.findViewById<TextView>(R.id.text_remove_filters)?.setOnClickListener {
            args.searchFilter.values?.forEach {
                it.alreadyFiltered = false
            }
            subFilterAdapter.notifyDataSetChanged()
            productViewModel.searchProduct(
                args.query.orEmpty(),
                arrayListOf(),
                SearchFragment2.searchSpecificIds,
                0,
                50,
                state = productViewModel.searchState,
                sorts = ArrayList(args.sortFilter.asList()),
                specificAttributeName = null
            )
        }

        // The reset runs before the search is built, so only the tapped value can still carry a
        // flag in this filter when selectFilterValue collects the flagged values.
        subFilterAdapter.onClickListener = { value ->
            resetSubFilters(value)
            selectFilterValue(value)
        }

        // Goes back past both the sub-filter and the filter screens
        view?.findViewById<MaterialButton>(R.id.button_filter)?.setOnClickListener {
            findNavController().navigateUp()
            findNavController().navigateUp()
        }

    }

    /**
     * Compares with Value equality, so any value equal to the tapped one also keeps its flag.
     */
    private fun resetSubFilters(value: Value) {
        args.searchFilter.values?.forEach {
            if (value != it) it.alreadyFiltered = false
        }
    }


    /**
     * For example, if allFilters holds a colour filter with red and blue flagged and a size filter
     * with nothing flagged, the list becomes one colour entry with [red, blue]. The current filter
     * is then appended holding only the given value, or no values when the value is null.
     */
    fun selectFilterValue(value: Value?) {
        lastSelectedValue = value
        val filters = arrayListOf<SearchFilterX>()
        args.allFilters?.forEach { filter ->
            var filterTemp: SearchFilterX? = null
            filter.values?.forEach { value1 ->
                if (value1.alreadyFiltered == true){
                    // The first flagged value creates the group and copies the filter's id, name,
                    // property and type; later flagged values are added to it. A filter with no
                    // flagged value adds no entry.
                    if (filterTemp == null){
                        filterTemp = SearchFilterX(
                            filterId = filter.filterId,
                            name = filter.name,
                            property = filter.property,
                            type = filter.type,
                            values = arrayListOf(
                                value1
                            )
                        )
                    } else {
                        filterTemp!!.values?.add(value1)
                    }
                }
            }

            filterTemp?.let {
                filters.add(it)
            }
        }
        filters.add(
            SearchFilterX(
                filterId = args.searchFilter.filterId,
                name = args.searchFilter.name,
                property = args.searchFilter.property,
                type = args.searchFilter.type,
                values = if (value != null) arrayListOf(value) else arrayListOf()
            )
        )
        // Unlike the remove-filters action, which passes null, this search passes the attribute
        // name held by SearchFragment2.
        productViewModel.searchProduct(
            args.query.orEmpty(),
            filters,
            SearchFragment2.searchSpecificIds,
            0,
            50,
            state = productViewModel.searchState,
            sorts = ArrayList(args.sortFilter.asList()),
            specificAttributeName = SearchFragment2.searchSpecificName
        )

    }

    private fun observe() {
        // Leaves without registering anything when the fragment is not attached to its host.
        if (!isAdded) return
        productViewModel.searchFilterLiveData.observe(viewLifecycleOwner) {
            filters = it?.filters?.toMutableList()
            // Finds the emitted filter that matches this screen by filterId; a null id never
            // matches, so the adapter keeps its current list.
            val filter = it.filters?.firstOrNull {filter->
                filter.filterId != null && filter.filterId == args.searchFilter.filterId
            }
            filter?.let { filter ->
                subFilterAdapter.setFilter(filter.values ?: arrayListOf())
            }
        }
        productViewModel.searchState.observe(viewLifecycleOwner) {response->
            if (!isAdded) return@observe
            // Only ERROR_SERVER and LOADING get their own handling; every other status hides the
            // error layout and dismisses the dialog.
            when(response.status){
                Response.Status.ERROR_SERVER -> {
                    // Uses the server's message when there is one, otherwise the fixed fallback
                    // text. Retry hides the layout and repeats the search with lastSelectedValue.
                    showErrorLayout(message = response.message ?: "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی", retryFunction = {
                        hideErrorLayout()
                        selectFilterValue(lastSelectedValue)
                    })
                    progressDialog.cancel()
                }
                Response.Status.LOADING -> {
                    hideErrorLayout()
                    progressDialog.show(requireContext())
                }
                else -> {
                    hideErrorLayout()
                    progressDialog.cancel()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // viewLifecycleOwner is only available while a view exists. The existing observers are
        // removed first because onViewCreated already registered them, so they are not registered
        // twice on the first start.
        if (view != null) {
            productViewModel.searchFilterLiveData.removeObservers(viewLifecycleOwner)
            productViewModel.searchState.removeObservers(viewLifecycleOwner)
            observe()
        }
    }

    override fun onStop() {
        // Stops view updates while the fragment is not visible; onStart registers the observers
        // again.
        productViewModel.searchFilterLiveData.removeObservers(viewLifecycleOwner)
        productViewModel.searchState.removeObservers(viewLifecycleOwner)
        super.onStop()
    }

}
