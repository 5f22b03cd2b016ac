/*
 * A search results screen that asks ProductViewModel for products and shows them in a list,
 * switching between a loading shimmer, an error layout, a no-result message and the results.
 * onCreate builds the view model, starts a first search with the stored query and MainViewModel's
 * global filter, registers a local broadcast receiver and attaches observers that feed the adapter
 * and the filter badge. onViewCreated observes the search state with the view's lifecycle and
 * wires the clicks. Repeat searches reuse the filters from the last SearchResultBody held in
 * searchFilterLiveData. Navigation away happens only while searchFragment2 is the current
 * destination.
 */
package com.elsavik.ui.search.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.elsavik.R
import com.elsavik.model.FilterValue
import com.elsavik.model.SearchFilterX
import com.elsavik.model.response.Response
import com.elsavik.network.product.FilterAttribute
import com.elsavik.network.product.SearchResultBody
import com.elsavik.ui.home.callback.SelectFilterCallback
import com.elsavik.ui.search.adapter.SearchResultAdapter
import com.elsavik.ui.search.callback.FilterSelectItemCallback
import com.elsavik.utils.errorLayoutIsShow
import com.elsavik.utils.getNavigationResult
import com.elsavik.utils.hideErrorLayout
import com.elsavik.utils.hideKeyboard
import com.elsavik.utils.isAudio
import com.elsavik.utils.isVideo
import com.elsavik.utils.showErrorLayout
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.product.ProductViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Implements both filter callback interfaces and is handed to the filter screen as both of them
 * (see the text_filter click), while the Parcel constructor below restores only query.
 */
class SearchFragment2() : DaggerFragment(), FilterSelectItemCallback,
    SelectFilterCallback {

    /**
     * Injected by DaggerFragment during attach, so this field, mainViewModel and
     * viewModelProvidersFactory are ready before onCreate's body reads them.
     */
    @Inject
    lateinit var searchResultAdapter: SearchResultAdapter

    @Inject
    lateinit var mainViewModel: MainViewModel

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory

    /**
     * Root view kept for onCreateView to return instead of inflating again, until onDestroyView
     * clears it.
     */
    private var mView: View? = null
    /**
     * Assigned in onCreate, so searchProductValue, onViewCreated and the click handlers all rely
     * on onCreate having run first.
     */
    lateinit var productViewModel: ProductViewModel

    var hasContent = true

    /**
     * The view model must be built before the first search, because searchProductValue reads
     * productViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        productViewModel = ViewModelProviders.of(
            this,
            viewModelProvidersFactory
        ).get(ProductViewModel::class.java)

        // run returns Unit, so the elvis branch runs only when query is null; for example a null
        // query starts a search for "", with the global filter as productRequestBody, page 0 and
        // size 50.
        query?.run { searchProductValue(this, mainViewModel.getGlobalFilter()) }
            ?: searchProductValue(
                "",
                mainViewModel.getGlobalFilter()
            )


        // Registered here and unregistered in onDestroy, so the receiver stays active across view
        // destruction for the fragment's whole life.
        registerSelectedBroadcast()

        observer()


    }

    /**
     * requireContext() still works here because the fragment is detached only after onDestroy.
     */
    override fun onDestroy() {
        unRegisterSelectedBroadcast()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! makes a layout without edit_search fail at once; the keyboard is hidden each time
        // a view is created.
        val editSearch = getView()?.findViewById<View>(R.id.edit_search)!!

        hideKeyboard(editSearch)

        // Each "query" result replaces the field and the box text but starts no search by itself.
        // Here view is the onViewCreated parameter.
        getNavigationResult("query")?.observe(viewLifecycleOwner) { result ->
            query = result as String
            view?.findViewById<TextView>(R.id.edit_search)?.text = query
        }


        // Searches the box text with the filters of the last result, not the global filter used by
        // onCreate.
        view?.findViewById<ImageButton>(R.id.img_sa_text)?.setOnClickListener {
            searchProductValue(
                requireView().findViewById<TextView>(R.id.edit_search).text.toString(),
                (productViewModel.searchFilterLiveData.value as SearchResultBody?)?.filters
            )
        }

        if (isAdded)
            // Bound to viewLifecycleOwner, so it stops when the view is destroyed. Any status
            // other than SUCCESS or LOADING is handled as an error.
            productViewModel.searchState.observe(viewLifecycleOwner) { response ->
                if (response.status == Response.Status.SUCCESS) {

                    // The elvis binds tighter than >, so null data or a null id list counts as 0
                    // and hides the group; for example 2 ids show it.
                    view?.findViewById<Group>(R.id.gp_sa_search)?.let {
                        it.visibility =
                            if ((response.data as SearchResultBody?)?.searchSpecificIds?.size
                                    ?: 0 > 0
                            ) View.VISIBLE else View.GONE
                    }


                    view?.findViewById<TextView>(R.id.text_sa)
                        ?.let { it.text = (response.data as SearchResultBody?)?.searchSpecificName ?: "" }


                    hideErrorLayout()

                    view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)
                        ?.let { it.visibility = View.GONE; }
                    view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)
                        ?.let { it.stopShimmer() }


                    // A null body or null product list counts as 0 and shows the no-result message
                    // for whatever the box currently holds.
                    val searchCount = (response.data as SearchResultBody?)?.products?.size ?: 0

                    if (searchCount == 0) {
                        val query =
                            view?.findViewById<TextView?>(R.id.edit_search)?.text?.toString() ?: ""
                        showNoResultError(query)
                    } else {
                        hideNoResultError()
                    }
                } else if (response.status == Response.Status.LOADING) {

                    // While loading, only the shimmer is visible: the specific-search group, the
                    // error layout and the no-result message are all hidden.
                    view?.findViewById<Group>(R.id.gp_sa_search)?.let { it.visibility = View.GONE }



                    hideErrorLayout()


                    view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)
                        ?.let { it.visibility = View.VISIBLE; }
                    view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)
                        ?.let { it.startShimmer(); }

                    hideNoResultError()


                } else {

                    view?.findViewById<Group>(R.id.gp_sa_search)?.let { it.visibility = View.GONE }

                    view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)
                        ?.let { it.visibility = View.GONE; }
                    view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)
                        ?.let { it.stopShimmer(); }

                    run {

                        // Uses the server message when it is non-empty, otherwise a fixed fallback
                        // text. The retry action repeats the search with the current box text and
                        // the last result's filters.
                        showErrorLayout(
                            if (!response.message.isNullOrEmpty()) response.message!! else "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی",
                        ) {

                            hideErrorLayout()
                            val query = requireView().findViewById<TextView>(R.id.edit_search).text.toString()

                            val f = (productViewModel.searchFilterLiveData.value as SearchResultBody?)?.filters


                            searchProductValue(query, f)

                        }
                    }

                    // Hidden after the error layout is shown, so the two states never appear
                    // together.
                    hideNoResultError()


                }
            }

        // Runs after the observers are attached, so the badge and list are set from the values
        // already held.
        configView()
    }

    private fun showNoResultError(query: String) {
        // The state arrives before the new page list reaches the adapter, so the adapter still
        // holds the previous search's items here; only the error layout decides.
        view?.findViewById<Group>(R.id.gp_no_result)?.run {
            visibility =
                if (this@SearchFragment2.errorLayoutIsShow()) View.GONE else View.VISIBLE
        }

        view?.findViewById<TextView>(R.id.text_no_result)?.run {
            // When added, an empty query gets a fixed message, and any other query is formatted
            // into R.string.err_no_result. A detached fragment gets a shorter fixed text.
            text = if (isAdded) {
                if (query.isEmpty()) {
                    "جستجو یافت نشد"
                } else {
                    requireContext().resources.getString(R.string.err_no_result, query)
                }

            } else {
                "یافت نشد"

            }
        }
    }

    private fun hideNoResultError() {
        view?.findViewById<Group>(R.id.gp_no_result)?.run { visibility = View.GONE }
    }

    /**
     * Builds fragments from a Parcel. searchSpecificIds and searchSpecificName live on the
     * companion, so every instance shares them, and the searchFilterLiveData observer overwrites
     * them.
     */
    companion object CREATOR : Parcelable.Creator<SearchFragment2> {
        var searchSpecificIds: ArrayList<String>? = null
        var searchSpecificName: String? = null

        override fun createFromParcel(parcel: Parcel): SearchFragment2 {
            return SearchFragment2(parcel)
        }

        override fun newArray(size: Int): Array<SearchFragment2?> {
            return arrayOfNulls(size)
        }
    }

    var query: String? = null

    /**
     * Restores only the query string, which onCreate then searches.
     */
    constructor(parcel: Parcel) : this() {
        query = parcel.readString()
    }

    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only the box text changes, with no search started. A missing extra leaves the box
            // empty. The query goes where the box reads it (the "query" result), so a box rebuilt
            // later, while another page is on top now, shows it too.
            val aggregateString = intent?.getStringExtra("BUNDLE_QUERY")
            // getBackStackEntry throws IllegalArgumentException when searchFragment2 is not on the
            // back stack, so a broadcast arriving then crashes here.
            findNavController().getBackStackEntry(R.id.searchFragment2).savedStateHandle["query"] = aggregateString ?: ""
        }
    }

    override fun showResult() {

    }

    /**
     * Returning the same root means onViewCreated runs again on it and re-adds its listeners and
     * observers.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuse the already inflated layout when the fragment comes back
        return mView ?: inflater.inflate(R.layout.fragment_search2, container, false).also {
            mView = it
        }
    }

    override fun selectFilterAttribute(filterAttribute: ArrayList<FilterAttribute>) {
    }

    override fun selectFilterItem(
        filter: SearchFilterX
    ) {
    }

    override fun selectSubFilterItem(filter: ArrayList<FilterValue>) {
    }

    /**
     * Sets the badge from the value already held, since the fragment-lifecycle observer does not
     * refire for an unchanged value when a new view is created.
     */
    private fun configView() {
        updateFilterUi(productViewModel.searchFilterLiveData.value as SearchResultBody?)


        view?.findViewById<RecyclerView>(R.id.recycler_search_result)?.also { recycler ->
            recycler.adapter = searchResultAdapter
            recycler.layoutManager = LinearLayoutManager(requireContext())

            // The enter transition waits for the list's first pre-draw. The listener returns true
            // so drawing goes on, and it stays registered, running on every pre-draw.
            postponeEnterTransition()
            recycler.viewTreeObserver.addOnPreDrawListener {
                startPostponedEnterTransition()
                true
            }

        }


        // The destination check keeps rapid taps from navigating twice, because a second navigate
        // from another destination would not find the action. The title text is the shared
        // element, and audio or video items open their own screens while the rest open the book
        // screen, each with the item's id.
        searchResultAdapter.onclickListener = { item, image, text ->
            findNavController().currentDestination?.let { safeNavigation ->
                if (safeNavigation.id == R.id.searchFragment2) {
                    val extras =
                        FragmentNavigator.Extras.Builder()
                            .addSharedElements(mapOf(text to text.transitionName))
                            .build()
                    item.run {
                        when {
                            isAudio() -> findNavController().navigate(
                                SearchFragment2Directions.actionSearchFragment2ToAudioLandFragment(
                                    id
                                ),
                                extras
                            )
                            isVideo() -> findNavController().navigate(
                                SearchFragment2Directions.actionSearchFragment2ToVideoLandFragment2(
                                    id
                                ), extras
                            )
                            else -> findNavController().navigate(
                                SearchFragment2Directions.actionSearchFragment2ToBookLandFragment2(
                                    id
                                ), extras
                            )
                        }
                    }
                }
            }
        }

        // Opens the autocomplete screen with the current box text as its argument and the box as
        // the shared element, so the two screens animate between each other.
        view?.findViewById<TextView>(R.id.edit_search)?.run {
            setOnClickListener {
                findNavController().currentDestination?.let { safeNavigation ->
                    if (safeNavigation.id == R.id.searchFragment2) {


                        val extras = FragmentNavigator.Extras.Builder()
                            .addSharedElements(
                                mapOf(
                                    getView()?.findViewById<View>(
                                        R.id.edit_search
                                    )!! to requireView().findViewById<TextView>(R.id.edit_search).transitionName
                                )
                            )
                            .build()

                        findNavController().navigate(
                            SearchFragment2Directions.actionSearchFragment2ToAutoCompleteFragment(
                                getView()?.findViewById<TextView>(R.id.edit_search)?.text?.toString()
                            ), extras
                        )

                    }
                }
            }
        }

        // Opens the filter screen only when the last result has filters. sorts is forced with !!,
        // so null sorts next to non-null filters throws. This fragment is passed as both
        // callbacks.
        requireView().findViewById<TextView>(R.id.text_filter).setOnClickListener {
            findNavController().currentDestination?.let { safeNavigation ->
                // Navigate only while this fragment is the current destination
                if (safeNavigation.id == R.id.searchFragment2) {



                    (productViewModel.searchFilterLiveData.value as SearchResultBody?)?.let {
                        if (it.filters != null) {
                            findNavController().navigate(
                                SearchFragment2Directions.actionSearchFragment2ToSearchFilterFragment(
                                    it.filters!!.toTypedArray(),
                                    it.sorts!!.toTypedArray(), this, this, query
                                )
                            )
                        }

                    }
                }
            }
        }

    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Clearing mView makes the next onCreateView inflate a fresh layout.
     */
    override fun onDestroyView() {
        mView = null

        // The adapter's click listener captures this fragment, so it is cleared once the view is
        // destroyed.
        searchResultAdapter.onclickListener = null

        // The adapter outlives the view, so the recycler is detached from it before the view goes.
        view?.findViewById<RecyclerView>(R.id.recycler_search_result)?.also { recycler ->
            recycler.adapter = null
        }


        super.onDestroyView()
    }

    /**
     * Uses the local broadcast manager, so only in-process senders of "BROADCAST_SEARCH" reach the
     * receiver.
     */
    private fun registerSelectedBroadcast() {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                mBroadcastReceiver,
                IntentFilter().apply { addAction("BROADCAST_SEARCH") })
    }

    private fun unRegisterSelectedBroadcast() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(mBroadcastReceiver)
    }


    private fun observer() {

        // Both observers are bound to the fragment's lifecycle, not the view's, so they can fire
        // while this fragment has no view. Every UI update reached from here therefore looks views
        // up through view?.
        productViewModel.searchFilterLiveData.observe(this) {

            // Copied into the shared companion fields on every new filter result.
            searchSpecificIds = it.searchSpecificIds
            searchSpecificName = it.searchSpecificName

            updateFilterUi(it)
        }

        // Each new product list marks the adapter successful and is diffed in by submitList.
        productViewModel.searchProducts.observe(this) {
            searchResultAdapter.setState(Response.Status.SUCCESS)
            searchResultAdapter.submitList(it)
        }


    }

    /**
     * Counts every filter value with alreadyFiltered true plus every sort with sorted true. For
     * example, filters with 1 and 2 checked values plus one active sort give 3, which is shown as
     * "3" with the badge visible. A count of 0 hides the badge and empties the text. The receiver
     * of 0.let is unused.
     */
    private fun updateFilterUi(productRB: SearchResultBody?) {
        var count = 0

        productRB?.filters?.let { list ->
            for (option in list) {
                option.values?.let { inList ->
                    for (value in inList) {
                        if (value.alreadyFiltered == true) count++
                    }
                }
            }
        }

        productRB?.sorts?.let { list -> for (option in list) if (option.sorted == true) count++ }

        view?.findViewById<TextView>(R.id.text_filter_count)?.run {
            text = 0.let {

                if (count != 0) {
                    requireView().findViewById<Group>(R.id.gp_badge).visibility = View.VISIBLE
                    count.toString()
                } else {
                    requireView().findViewById<Group>(R.id.gp_badge).visibility = View.GONE
                    ""
                }

            }
        }


    }

    /**
     * Does nothing unless the fragment is added. The view model writes into its own
     * searchFilterLiveData and searchState, which the observers above react to. Every call here
     * passes only the query and filters, so the specific ids and name stay null.
     */
    private fun searchProductValue(
        query: String,
        productRequestBody: ArrayList<SearchFilterX>? = null,
        searchSpecificIds: ArrayList<String>? = null,
        searchSpecificName: String? = null,
        pageIndex: Int = 0,
        pageSize: Int = 50
    ) {
        if (isAdded)
            productViewModel.searchProduct(
                query,
                productRequestBody,
                searchSpecificIds,
                pageIndex,
                pageSize,
                productViewModel.searchFilterLiveData,
                productViewModel.searchState,
                specificAttributeName = searchSpecificName
            )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }
}
