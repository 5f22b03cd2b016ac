/*
 * Shows product search results for one content type and turns filter choices into search requests.
 * newInstance stores the type, an optional attribute and optional filters as arguments;
 * onCreateView reads the type, and onViewCreated reads the rest, wires the result adapter's click
 * handlers, registers the LiveData observers and runs the first attribute and filter searches. The
 * flags searchAttributeFlag and searchFiltersFlag make those first searches run once per fragment
 * instance, not once per view. The filter callbacks go through search, which builds a parameter
 * list with a "ClassTypeName" entry for the type and merges in the fragment's filters field.
 * Wishlist and follow results come back through MutableLiveData fields that observe() passes to
 * the adapter or to specificAttribute.
 */
package com.elsavik.ui.search.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elsavik.R
import com.elsavik.databinding.FragmentSearchTypeBinding
import com.elsavik.model.FilterValue
import com.elsavik.model.Product
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.model.SearchFilterX
import com.elsavik.model.SearchHistory
import com.elsavik.model.response.Response
import com.elsavik.network.product.FilterAttribute
import com.elsavik.network.product.SearchResultBody
import com.elsavik.ui.home.callback.SelectFilterCallback
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.product.callback.AddToLibraryFragmentCallback
import com.elsavik.ui.search.adapter.SearchResultAdapter
import com.elsavik.ui.search.callback.BookLandCallback
import com.elsavik.ui.search.callback.FilterSelectItemCallback
import com.elsavik.ui.search.history.adapter.HistoryAdapter
import com.elsavik.utils.hideKeyboard
import com.elsavik.utils.initial
import com.elsavik.utils.isAudio
import com.elsavik.utils.showErrorDialog
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.history.SearchHistoryViewModel
import com.elsavik.viewmodel.library.LibraryViewModel
import com.elsavik.viewmodel.product.ProductViewModel
import dagger.android.support.DaggerFragment
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Implements the filter, result-list and library callback interfaces so the filter sheet and
 * SearchResultAdapter can call back into the fragment. Fields such as binding, filters and the
 * flags live on the instance, so they keep their values when the view is destroyed and created
 * again.
 */
class SearchFragmentType() : DaggerFragment(),
    FilterSelectItemCallback, BookLandCallback,AddToLibraryFragmentCallback, SelectFilterCallback {

    @Inject
    lateinit var searchHistoryViewModel: SearchHistoryViewModel
    lateinit var libraryViewModel: LibraryViewModel
    @Inject
    lateinit var searchResultAdapter: SearchResultAdapter

    /**
     * Inflated only when null in onCreateView and never reset in the shown code, so a recreated
     * view reuses the same root and its child views.
     */
    private var binding: FragmentSearchTypeBinding? = null

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    lateinit var productViewModel: ProductViewModel

    var state: MutableLiveData<Response<SearchResultBody>> =
        MutableLiveData()
    /**
     * The fragment's current filter selection. onViewCreated fills it from the arguments and the
     * type entry, showResult replaces it with only the selected values, and search merges it into
     * its parameter list.
     */
    var filters = ArrayList<FilterAttribute>()
    lateinit var filterAdapter: SearchFilterBottomSheetFragment
    /**
     * Passed as the observer to searchProductValue and search. observe() turns its list size into
     * the filter button's enabled state, and showResult reads its current value to collect the
     * selected filter values.
     */
    private var filterObserver: MutableLiveData<ArrayList<FilterAttribute>>? =
        MutableLiveData()

    /**
     * Read from the "type" argument on every onCreateView, and used as the value of the
     * "ClassTypeName" filter entry.
     */
    var type: String? = null
    /**
     * When null, selectFilterItem and selectSubFilterItem do nothing, while onViewCreated,
     * searchAttribute and showResult search with an empty string instead.
     */
    var query: String? = null
    var searchProducts: PagedList<Product>? = null

    /**
     * Read from the "specificAttribute" argument in onViewCreated. Its ValueId becomes the
     * one-element searchSpecificIds list of each search, and the follow observers update its
     * follows flag.
     */
    private var specificAttribute: ProductObjectAttribute? = null

    var searchBannerFlag = false
    /**
     * Set to true by the first filter search in onViewCreated and by every call to search. Once it
     * is true, argument filters are no longer appended and the initial filter search is skipped
     * when the view is created again.
     */
    var searchFiltersFlag = false
    /**
     * Set by searchAttribute on its first call, even when specificAttribute is null, so the
     * attribute search runs at most once per instance.
     */
    var searchAttributeFlag = false

    /**
     * On a SUCCESS response, observe() marks specificAttribute as followed and passes it to
     * productViewModel.updateFollow. deleteFromFollowObserver below does the same with follows set
     * to false.
     */
    private var addToFollowObserver: MutableLiveData<Response<JsonObject>>? =
        MutableLiveData()
    private var deleteFromFollowObserver: MutableLiveData<Response<JsonObject>>? =
        MutableLiveData()
    var observe: LiveData<PagedList<Product>>? = null
    @Inject
    lateinit var historyAdapter: HistoryAdapter

    /**
     * Delegates to the no-argument constructor and reads nothing from the parcel. CREATOR uses it.
     */
    constructor(parcel: Parcel) : this()


    override fun onResume() {
        super.onResume()



    }

    override fun onPause() {
        super.onPause()


    }


    companion object {

        /**
         * Example: newInstance("t") stores null for "specificAttribute" and "filters".
         * onViewCreated then reads them back as null, so searchAttribute does nothing and the
         * first filter search uses only the "ClassTypeName" entry built from "t".
         */
        fun newInstance(
            type: String,
            specificAttribute: ProductObjectAttribute? = null,
            filters: ArrayList<FilterAttribute>? = null
        ): SearchFragmentType {
            val args = Bundle()
            args.putString("type", type)
            args.putParcelable("specificAttribute", specificAttribute)
            args.putParcelableArrayList("filters", filters)

            val fragment = SearchFragmentType()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        this.initial()
        type = arguments?.getString("type")
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_search_type,
                container,
                false
            )
            // The filter button starts disabled. The filterObserver observer enables it once a
            // non-empty filter list arrives.
            binding?.imgButtonFilter?.isEnabled = false
        }

        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // View models are created only once per instance and are scoped to this fragment through
        // ViewModelProviders.of(this, ...).
        if (!::productViewModel.isInitialized) {
            productViewModel = ViewModelProviders.of(this, viewModelProvidersFactory)
                .get(ProductViewModel::class.java)
            libraryViewModel = ViewModelProviders.of(this, viewModelProvidersFactory)
                .get(LibraryViewModel::class.java)


        }
        val executor = Executors.newSingleThreadExecutor()
        // Reads the history property on a single background thread. shutdown lets the queued task
        // finish but accepts no further tasks.
        executor.execute(Runnable {

            searchHistoryViewModel.histories

        });
        executor.shutdown()




    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isAdded) {

            // Observers are registered only while the fragment is attached. observe() relies on
            // viewLifecycleOwner, which exists only after the view has been created.
            observe()
        }
        setRecentRecyclerView()
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(android.R.transition.move)
        binding?.recyclerSearchResult?.layoutManager =
            LinearLayoutManager(requireContext())
        binding?.recyclerSearchResult?.adapter = searchResultAdapter
        searchResultAdapter.setBookLandCallback(this)
        // Gives the tapped cover the transition name "image_cover" and passes it as a
        // shared-element extra. Audio products open the audio screen and all other products open
        // the book screen. Products without an id are ignored.
        searchResultAdapter.onclickListener = { it, v, l ->

            ViewCompat.setTransitionName(v, "image_cover")
            val extras = FragmentNavigatorExtras(
                v to "image_cover"
            )

            if (it.id != null) {
                // The navigation actions start from searchFragment, so the call is skipped when
                // the controller is at another destination.
                if (findNavController().currentDestination?.id == R.id.searchFragment)
                    if (!it.isAudio()) findNavController().navigate(
                        SearchFragmentDirections.actionSearchFragmentToBookLandFragment2(it.id!!),
                        extras
                    ) else findNavController().navigate(
                        SearchFragmentDirections
                            .actionSearchFragmentToAudioLandFragment(it.id!!), extras
                    )

            }

        }
        // If the product is accessible and not yet in the library, it is added and row i is
        // refreshed. If it is not accessible, an authenticated user is sent to the plans screen;
        // otherwise the bottom navigation switches to the account graph.
        searchResultAdapter.onGetClickListener = {s,i->

            if (s != null && s.hasAccess == true) {

                    if (s.existInLibrary == true) {
                        if (s.isAudio()) {

                        } else {

                        }
                    } else {

                        libraryViewModel.addToLibrary(s, this)
                        searchResultAdapter.updateProduct(i)
                    }

            } else {
                if (findNavController().currentDestination?.id == R.id.searchFragment) {
                    val authenticated = productViewModel.checkAuthenticated()
                    if (authenticated) {
                        findNavController().navigate(
                            SearchFragmentDirections
                                .actionSearchFragmentToPlansFragment2()
                        )
                    } else {
                        (requireActivity() as MainActivity).binding!!.bottomNavigationViewMain.selectedItemId =
                            R.id.accountGraph;
                    }
                }
            }

        }

        this.initial()

        specificAttribute = arguments?.getParcelable("specificAttribute")

        // This appends to the existing list rather than replacing it. The argument filters are
        // added only until the initial filter search has run.
        val filterarg = arguments?.getParcelableArrayList<FilterAttribute>("filters")
        // Appending happens only before the first filter search. After that, the filters already
        // on the instance are kept as they are.
        if (!searchFiltersFlag) filterarg?.forEach{
            filters.add(it)
        }




        binding?.imgButtonFilter?.setOnClickListener {

        }


        // Only shows a dialog. The searches below still run when the device is offline.
        if (!productViewModel.checkConnectivity()) {
            showErrorDialog(
                "network error",
                "NO Internet"
            )
        }


        if (!searchAttributeFlag) {
            // Uses the binding's recycler view to hide the keyboard, so this needs the binding
            // that onCreateView created.
            hideKeyboard(binding?.recyclerSearchResult!!)
            searchAttribute(specificAttribute)
        }

        if (!searchFiltersFlag) {
            searchFiltersFlag = true
            searchBannerFlag = true
            hideKeyboard(binding?.recyclerSearchResult!!)

            // Adds the content-type entry, whose display name is stored as given. Its single value
            // is the current type, for example type "t" gives values [FilterValue("t")].
            filters?.add(
                FilterAttribute(
                    "ClassTypeName",
                    "نوع محتوا",
                    null,
                    arrayListOf(FilterValue(type))
                )
            )
            filters.forEach{

                Log.d("TAG", "onViewCreated: afdasdasdasd: ${Gson().toJson(it,FilterAttribute::class.java)}")
            }


            // The list holds at least the entry just added, so on the first pass this request is
            // made with page index -1 and page size 20.
            if (filters?.size ?:0 > 0) {
                searchProductValue(query ?: "", filters, null, -1, 20, filterObserver)
            }


        }


    }


    /**
     * In the shown body, this method only records a history entry. A given searchHistory has its
     * creationDate set to the current time in milliseconds before it is stored; otherwise a new
     * entry is built from searchValue and filters.
     */
    private fun searchProductValue(
        searchValue: String?,
        filters: ArrayList<FilterAttribute>? = null,
        searchSpecificIds: ArrayList<String>? = null,
        pageIndex: Int, pageSize: Int,

        filterObserver: MutableLiveData<ArrayList<FilterAttribute>>?,
        searchHistory: SearchHistory? = null,
        isAutoComplete: Boolean = false
    ) {
        if (isAdded) {


        }
        if (searchHistory != null) {
            searchHistory.creationDate = System.currentTimeMillis()
            searchHistoryViewModel.addSearchHistory(searchHistory)
        } else
            searchHistoryViewModel.addSearchHistory(
                SearchHistory(word = searchValue, filter = filters)
            )

    }

    /**
     * Sets the flag before checking for null. A non-null attribute triggers a search with its
     * ValueId wrapped in a one-element list (or null when ValueId is null), page index -1 and page
     * size 10.
     */
    private fun searchAttribute(it: ProductObjectAttribute?) {
        searchAttributeFlag = true

        it?.let {

            visibleFollow()


            searchProductValue(
                query ?: "",
                searchSpecificIds = it.ValueId?.let { valueId -> arrayListOf(valueId) }, pageIndex = -1,
                pageSize = 10,
                filterObserver = filterObserver
            )
        }
    }

    private fun setRecentRecyclerView() {}

    private fun visibleFollow() {}


    override fun onDestroyView() {
        super.onDestroyView()


    }


    override fun describeContents(): Int {
        return 1
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

    }

    override fun selectFilterAttribute(filterAttribute: ArrayList<FilterAttribute>) {
    }




    /**
     * Connects each LiveData to the UI: search state to the shimmer, history to historyAdapter,
     * the filter list to the filter button, follow results to specificAttribute, and wishlist
     * results to the adapter's favourite marks.
     */
    private fun observe() {

        // The view is the lifecycle owner here, so this observer is removed when the view is
        // destroyed.
        productViewModel.searchState?.observe(viewLifecycleOwner, Observer {
            // SUCCESS and ERROR both hide and stop the shimmer, and LOADING shows and starts it.
            // Any other status leaves it unchanged.
            when {
                it.status == Response.Status.SUCCESS || it.status == Response.Status.ERROR -> {
                    binding?.mShimmerViewContainer?.visibility = View.GONE
                    binding?.mShimmerViewContainer?.stopShimmer()
                }
                it.status == Response.Status.LOADING -> {
                    binding?.mShimmerViewContainer?.visibility = View.VISIBLE
                    binding?.mShimmerViewContainer?.startShimmer()
                }
            }
        })
        searchHistoryViewModel.observeHistory()?.observe(viewLifecycleOwner, Observer {
            // runBlocking waits on the calling thread until the launched child finishes, so the
            // adapter is updated before the observer returns.
            runBlocking {
                launch {
                    historyAdapter.setSearchHistories(it)
                }
            }

        })

        search.observe(viewLifecycleOwner, Observer {

        })
        productViewModel.searchProducts?.observe(viewLifecycleOwner,  Observer {

        })

        filterObserver?.observe(viewLifecycleOwner, Observer {
            // Example: an update with two attributes enables the button and an empty list disables
            // it. The loading indicator is hidden on every update.
            binding?.imgButtonFilter?.isEnabled = it.size > 0
            binding?.progressLoading?.visibility = View.INVISIBLE


        })

        searchHistoryViewModel.observeHistory()?.observe(viewLifecycleOwner, Observer {

            historyAdapter.setSearchHistories(it)

        })

        addToFollowObserver?.observe(viewLifecycleOwner, Observer {
            if (it.status == Response.Status.SUCCESS) {
                specificAttribute?.follows = true
                specificAttribute?.let { it1 ->
                    productViewModel.updateFollow(
                        it1
                    )
                }
            }

        })
        deleteFromFollowObserver?.observe(viewLifecycleOwner, Observer {

            if (it.status == Response.Status.SUCCESS) {
                specificAttribute?.follows = false
                specificAttribute?.let { it1 ->
                    productViewModel.updateFollow(
                        it1
                    )
                }
            }
        })


        // The response data is the product id as a string, which the adapter marks as a favourite.
        // Errors are shown only while the fragment is attached, because requireActivity throws
        // otherwise.
        addToWishListLiveData.observe(viewLifecycleOwner, Observer
        {
            if (it.status == Response.Status.SUCCESS) {
                it.data?.let { translatorId ->
                    searchResultAdapter.updateFavStatus(translatorId, true)
                }
            } else if (it.status == Response.Status.ERROR) {
                if (this.isAdded) {
                    requireActivity().showErrorDialog(
                        it.error
                    )
                }
            }
        })
        removeFromWishListLiveData.observe(viewLifecycleOwner, Observer
        {
            if (it.status == Response.Status.SUCCESS) {
                it.data?.let { translatorId ->
                    searchResultAdapter.updateFavStatus(translatorId, false)
                }
            } else if (it.status == Response.Status.ERROR) {
                if (this.isAdded) {
                    requireActivity().showErrorDialog(
                        it.error
                    )
                }
            }

        })

    }


    override fun addToLibraryCallback(response: Response<Product>) {

    }

    override fun getProduct(product: Product) {

    }

    override fun seeMoreReview(product: Product?) {

    }

    override fun getChapters() {

    }

    /**
     * Searches again with the fragment's current filters and specificAttribute's id, from page 0
     * with 50 items, but only when query is not null.
     */
    override fun selectFilterItem(filter: SearchFilterX) {

        query?.let {
            search(
                it, filters,searchSpecificIds = specificAttribute?.ValueId?.let { valueId -> arrayListOf(valueId) },
                0, 50,
                observer = filterObserver
            )

        }


    }
    override fun selectSubFilterItem(filter: ArrayList<FilterValue>) {

        query?.let {
            search(
                it, filters,searchSpecificIds = specificAttribute?.ValueId?.let { valueId -> arrayListOf(valueId) },
                0, 50,
                observer = filterObserver
            )

        }


    }


    /**
     * Rebuilds filters from filterObserver's list, keeping only selected values and dropping
     * attributes with none selected. Example: A[x selected, y not] and B[z not] give filters =
     * [A[x]]. The search then starts at page 0 with 10 items, or an error dialog is shown when
     * offline.
     */
    override fun showResult() {
        filters = ArrayList()
        filterObserver?.value?.forEach { filterAttribute ->

            val selectedFilterAttribute = FilterAttribute(
                filterAttribute.filterName,
                filterAttribute.filterViewName,
                filterAttribute.id,
                ArrayList()
            )
            val selectedFilterValues = ArrayList<FilterValue>()

            filterAttribute.values?.forEach { filterValue ->


                if (filterValue.isSelected == true) {
                    selectedFilterValues.add(filterValue)
                }


            }

            if (selectedFilterValues.isNotEmpty()) {
                selectedFilterAttribute.values = selectedFilterValues
                filters.add(selectedFilterAttribute)
            }
        }
        if (!productViewModel.checkConnectivity()) {
            showErrorDialog(
                resources.getString(R.string.error_network), resources.getString(R.string.error_no_interne))
        } else {
            search(
                query ?: "",
                filters,searchSpecificIds = specificAttribute?.ValueId?.let { valueId -> arrayListOf(valueId) },
                0, 10,
                observer = filterObserver
            )
        }
    }

    /**
     * Works as a toggle, the same as addToWishList: a product already in the wishlist is removed
     * and any other product is added. The result arrives in the LiveData that observe() watches.
     */
    override fun removeFromWishList(
        product: Product
    ) {

        if (product.existInWishList == true) {
            productViewModel.deleteFromWishList(product.id, removeFromWishListLiveData)

        } else {
            productViewModel.addToWishList(product.id, addToWishListLiveData)
        }


    }

    override fun addToWishList(
        product: Product
    ) {
        if (product.existInWishList == true) {
            productViewModel.deleteFromWishList(product.id, removeFromWishListLiveData)

        } else {
            productViewModel.addToWishList(product.id, addToWishListLiveData)
        }

    }

    /**
     * Builds filterParam from a copy of filters. It makes sure a "ClassTypeName" entry exists,
     * then merges in the fragment's own filters field by filter name.
     */
    fun search(

        query:String="",
        filters : ArrayList<FilterAttribute>? = null,
        searchSpecificIds: ArrayList<String>?=null, pageIndex: Int, pageSize: Int = 50,
        observer: MutableLiveData<ArrayList<FilterAttribute>>? = null

        ) {

        searchFiltersFlag = true

        // clone copies only the list, so filterParam holds the same FilterAttribute objects as the
        // caller's list.
        val filterParam = (filters?.clone() as  ArrayList<FilterAttribute>? ) ?: ArrayList()


        var containsType = false
        filterParam.forEachIndexed { index, it ->

            if (it.filterName == "ClassTypeName") {
                if ( filterParam[index]?.values?.size?:0 >0){
                    // Because the objects are shared, this renames the first value of the caller's
                    // "ClassTypeName" entry to the current type as well.
                    filterParam[index]?.values?.get(0)?.name = type
                }
                containsType = true
            }

        }

        // When no type entry exists, one is added with the type value marked as selected and an
        // empty id.
        if (!containsType) {
            filterParam.add(
                FilterAttribute(
                    "ClassTypeName",
                    "نوع محتوا",
                    "",
                    arrayListOf(FilterValue(type, true))
                )
            )
        }



        // Every entry of this.filters whose filterName matches an entry in filterParam replaces
        // that entry's values and is removed from otherFilters. The unmatched entries are appended
        // at the end. Example: filterParam [ClassTypeName(t)] and this.filters [ClassTypeName(u),
        // Author(a)] give [ClassTypeName(u), Author(a)]. A null filterName never matches.
        val otherFilters = ArrayList(this.filters)
        for (index in 0 until filterParam.size) {
            val it = filterParam[index]


            this.filters.forEachIndexed { indexSecond, itSecond ->

                if (it.filterName?.equals(itSecond.filterName) == true) {
                    filterParam[index].values = itSecond.values
                    otherFilters.remove(itSecond)
                }
            }
        }
        filterParam.addAll(otherFilters)



    }


    /**
     * Creates instances through the parcel constructor, so a restored fragment starts with default
     * field values and no arguments.
     */
    object CREATOR : Parcelable.Creator<SearchFragmentType> {
        override fun createFromParcel(parcel: Parcel) = SearchFragmentType(parcel)

        override fun newArray(size: Int): Array<SearchFragmentType?> {
            return arrayOfNulls(size)
        }
    }


    val addToWishListLiveData: MutableLiveData<Response<String>> =
        MutableLiveData()
    val removeFromWishListLiveData: MutableLiveData<Response<String>> =
        MutableLiveData()


    /**
     * Debounces typing. Each change cancels anything pending on mHandler and schedules the current
     * text 300 ms later. Typing "a", "ab", "abc" quickly therefore sets search only once, to
     * "abc".
     */
    var watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

            mHandler.removeCallbacksAndMessages(null) // Remove all callbacks.
            mHandler.postDelayed({ search.value = s.toString() }, 300)

        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {

        }

    }


    /**
     * Receives the debounced text from watcher on mHandler's thread.
     */
    var search: MutableLiveData<String> = MutableLiveData()

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    val mHandler = Handler()


}
