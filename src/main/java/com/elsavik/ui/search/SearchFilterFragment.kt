/*
 * Shows the search filters and sort options handed in through navigation arguments and re-runs the
 * product search whenever they change. On the first view creation, onViewCreated fills the adapter
 * from the arguments and wires its callbacks. Rows open the sub-filter or sub-sort screens,
 * toggles call toggleChange, and "remove filters" clears every flag. toggleChange gathers only
 * values marked alreadyFiltered and passes them, with the current sorts, to
 * ProductViewModel.searchProduct. observe keeps the adapter in sync with server filters and with
 * results returned from the sub-screens, and drives the progress dialog and error layout from
 * searchState.
 */
package com.elsavik.ui.search

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.elsavik.R
import com.elsavik.model.FilterValue
import com.elsavik.model.SearchFilterX
import com.elsavik.model.Sort
import com.elsavik.model.Value
import com.elsavik.model.response.Response
import com.elsavik.ui.home.adapter.SearchFilterAdapter
import com.elsavik.ui.search.callback.FilterSelectItemCallback
import com.elsavik.ui.search.fragment.SearchFragment2
import com.elsavik.utils.CustomProgressDialog
import com.elsavik.utils.getNavigationResult
import com.elsavik.utils.hideErrorLayout
import com.elsavik.utils.initial
import com.elsavik.utils.showErrorLayout
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.product.ProductViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class SearchFilterFragment()  : DaggerFragment(), FilterSelectItemCallback, Parcelable {

    /**
     * Current filter and sort state: seeded from the arguments, replaced by sub-screen results and
     * passed forward when navigating.
     */
    var filters: Array<SearchFilterX>?=null
    var sorts: Array<Sort>?=null
    val args: SearchFilterFragmentArgs by navArgs()

    /**
     * The adapter outlives the view, so the null check in onViewCreated loads arguments only once
     * and edits survive the trip to a sub-screen and back.
     */
    var filterAdapter: SearchFilterAdapter?=null
    /**
     * Remembered so the error layout's retry repeats the same search.
     */
    var lastSearchFilter: SearchFilterX?=null

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory

    @Inject
    lateinit var mainViewModel: MainViewModel

    lateinit var productViewModel: ProductViewModel
    var progressDialog = CustomProgressDialog()

    constructor(parcel: Parcel) : this()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set here, before onViewCreated, because observe and every listener use it.
        productViewModel = ViewModelProviders.of(this,viewModelProvidersFactory).get(ProductViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observe runs before the adapter exists on first creation; LiveData only delivers once
        // the view lifecycle is started, by which time filterAdapter is assigned below.
        initial()
        observe()

        if (filterAdapter == null){
            filters=args.searchFilter
            sorts=args.searchSort
            filterAdapter = SearchFilterAdapter()
        }

        requireView().findViewById<RecyclerView>(R.id.rv_filter_items)?.layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_filter_items)?.adapter = filterAdapter
        // Null argument arrays become empty lists, so the adapter always gets non-null data.
        filterAdapter?.setFilterAttributes(filters?.toMutableList() ?: mutableListOf(), sorts?.toMutableList() ?: mutableListOf())

        // Clears the alreadyFiltered flag on every value of the argument filters, then searches
        // with an empty filter list and no sort list.
        requireView().findViewById<TextView>(R.id.text_remove_filters)?.setOnClickListener {
            SearchFragment2.searchSpecificIds = null

            args.searchFilter.forEach {
                it.values?.forEach {
                    it.alreadyFiltered = false
                }
            }

            filterAdapter?.notifyDataSetChanged()

            SearchFragment2.searchSpecificIds = null
            // Same 0 and 50 values and searchState as toggleChange, so the result drives the same
            // loading and error handling.
            productViewModel.searchProduct(args.query ?: "",arrayListOf(), SearchFragment2.searchSpecificIds,0,50,null,productViewModel.searchState,true,null,SearchFragment2.searchSpecificName)
        }

        requireView().findViewById<MaterialButton>(R.id.button_filter)?.setOnClickListener {
            findNavController().navigateUp()
        }

        filterAdapter?.setOnClickItemListenerProperty { searchFilter ->

            if (findNavController().currentDestination?.id ==  R.id.searchFilterFragment) {
                findNavController().navigate(
                    SearchFilterFragmentDirections.actionSearchFilterFragmentToSubFilterFragment(
                        sorts ?:emptyArray() , searchFilter , filters, args.query
                    )
                )
            }
        }

        filterAdapter?.setOnClickSortItemListenerProperty { sortModelList ->
            if (findNavController().currentDestination?.id ==  R.id.searchFilterFragment) {
                findNavController().navigate(
                    SearchFilterFragmentDirections.actionSearchFilterFragmentToSubSortFragment(
                        sortModelList.sorts.toTypedArray(),filters , args.query
                    )
                )
            }
        }

        // A toggle filter with no values gets one value true marked filtered, so toggleChange's
        // check on values[0] reads it as switched on.
        filterAdapter?.setOnChangeToggleProperty {
            if (it.values?.isEmpty() == true){
                it.values?.add(Value(value = true, alreadyFiltered = true))
            }
            toggleChange(it)
        }

    }

    fun toggleChange(searchFilter: SearchFilterX?){
        lastSearchFilter = searchFilter
        val listOfFilters = arrayListOf<SearchFilterX>()

        // The content and free filters also set the global filter in MainViewModel, passing null
        // for the other one. Example: values[0] = (value true, alreadyFiltered true) gives true;
        // alreadyFiltered false gives false whatever the value is.
        if (searchFilter?.filterId == SearchFilterX.HAS_CONTENT_FILTER().filterId ) {
            if (searchFilter?.values?.size ?: 0 > 0) {
                // The cast assumes this filter's first value holds a Boolean.
                val hasContent = if (searchFilter?.values?.get(0)?.alreadyFiltered ?: false)searchFilter?.values?.get(0)?.value as Boolean else false
                mainViewModel.setGlobalFilter(hasContent, null)
            }
        }else if (searchFilter?.filterId == SearchFilterX.IS_FREE_FILTER().filterId ) {
            if (searchFilter?.values?.size ?: 0 > 0) {
                val isFree = if (searchFilter?.values?.get(0)?.alreadyFiltered ?: false ) searchFilter?.values?.get(0)?.value as Boolean else false
                mainViewModel.setGlobalFilter(null, isFree)
            }
        }

        // collect only the values already marked as filtered, per filter
        filterAdapter?.list?.forEach {
            if (it is SearchFilterX) {
                // A copy with a new value list leaves the adapter's filter objects unchanged,
                // though the copied values are the same objects. Example: a filter with three
                // values, one marked, is sent with just that one.
                val copySearchFilter = SearchFilterX(it.filterId, it.name, it.property, it.type, arrayListOf())
                it.values?.forEach {
                    if (it.alreadyFiltered == true) {
                        copySearchFilter.values?.add(it)
                    }
                }
                // Filters with no marked value are left out of the request entirely.
                if (copySearchFilter.values?.size ?: 0 > 0) {
                    listOfFilters.add(copySearchFilter)
                }
            }
        }

        // Passes a copy of the current sorts, or an empty list when sorts is null.
        var listSort : ArrayList<Sort> = arrayListOf()
        sorts?.let {
            listSort.addAll(it)
        }
        productViewModel.searchProduct(args.query ?: "",listOfFilters,SearchFragment2.searchSpecificIds,0,50,null,productViewModel.searchState,true,listSort,SearchFragment2.searchSpecificName)
    }

    private fun observe(){
        // Returns without registering any observer if the fragment is not attached.
        if (!isAdded){
            return
        }

        // Filters sent back with a search result replace the adapter's rows; when filters is null,
        // the adapter keeps what it has.
        productViewModel.searchFilterLiveData.observe(viewLifecycleOwner){
            it.filters?.toMutableList()?.let { filterList ->
                filterAdapter?.setFilterAttributes(filterList, it.sorts?.toMutableList() ?: mutableListOf())
            }
        }


        productViewModel.searchState.observe(viewLifecycleOwner){
            if (!isAdded){
                return@observe
            }
            // LOADING shows the dialog; ERROR_SERVER shows the error layout with the message (or
            // the fixed fallback text) and a retry; any other status hides both.
            when(it.status){
                Response.Status.LOADING -> {
                    hideErrorLayout()
                    progressDialog.show(requireContext())
                }
                Response.Status.ERROR_SERVER ->{
                    hideErrorLayout()
                    showErrorLayout(it.message
                        ?: "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی"
                    ) {
                        // If nothing has been toggled yet, lastSearchFilter is null; both
                        // global-filter branches are then skipped, and the marked values are
                        // searched again.
                        toggleChange(lastSearchFilter)
                    }
                    progressDialog.cancel()
                }
                else ->{
                    hideErrorLayout()
                    progressDialog.cancel()
                }
            }
        }

        // The sub-filter screen returns its edited list under this key; it replaces filters and
        // refreshes the adapter with the current sorts kept.
        getNavigationResult("filterss")?.observe(viewLifecycleOwner) {result ->
            (result as MutableList<SearchFilterX>?)?.let {
                filters = it.toTypedArray()
                filterAdapter?.setFilterAttributes(it, sorts?.toMutableList() ?: mutableListOf())
            }
        }

        // The sub-sort screen returns its list under this key; it replaces sorts while the current
        // filters stay.
        getNavigationResult("sorts")?.observe(viewLifecycleOwner) {result ->
            (result as MutableList<Sort>?)?.let {
                sorts = it.toTypedArray()
                filterAdapter?.setFilterAttributes(filters?.toMutableList() ?: mutableListOf(), it)
            }
        }
    }

    override fun onDestroyView() {
        // Both observers are removed while viewLifecycleOwner is still reachable, before super
        // tears the view down.
        productViewModel.searchFilterLiveData.removeObservers(viewLifecycleOwner)
        productViewModel.searchState.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    /**
     * Restores a fresh fragment without reading anything from the parcel, matching writeToParcel,
     * which writes nothing.
     */
    companion object CREATOR : Parcelable.Creator<SearchFilterFragment> {
        override fun createFromParcel(parcel: Parcel): SearchFilterFragment {
            return SearchFilterFragment(parcel)
        }

        override fun newArray(size: Int): Array<SearchFilterFragment?> {
            return arrayOfNulls(size)
        }
    }

    override fun selectFilterItem(filter: SearchFilterX) {
    }

    override fun selectSubFilterItem(filter: ArrayList<FilterValue>) {
    }

    override fun showResult() { }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}
