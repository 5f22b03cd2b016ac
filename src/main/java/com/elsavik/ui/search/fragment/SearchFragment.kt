/*
 * Runs a search screen with a text field offering autocomplete suggestions, a list of recent
 * searches, and a two-page result pager with tabs for e-books and audio books. Picking a
 * suggestion, pressing the keyboard search action and tapping a history entry all call
 * searchProductValue, which passes the query to the pager adapter and then records it in search
 * history. filterObserver goes along with each search; when it emits, the loading indicator hides
 * and the filter button is enabled only for a non-empty list, which later seeds the filter bottom
 * sheet. Navigation arguments decide whether result pages are scoped to a specific attribute, to
 * preset filters, or to neither.
 */
package com.elsavik.ui.search.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonObject
import com.elsavik.R
import com.elsavik.databinding.FragmentSearchBinding
import com.elsavik.model.Filter
import com.elsavik.model.FilterValue
import com.elsavik.model.Product
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.model.SearchFilterX
import com.elsavik.model.SearchHistory
import com.elsavik.model.response.Response
import com.elsavik.network.product.FilterAttribute
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.product.adapter.SearchAutoCompleteAdapter
import com.elsavik.ui.search.adapter.SearchResultPagerAdapter
import com.elsavik.ui.search.callback.BookLandCallback
import com.elsavik.ui.search.callback.FilterSelectItemCallback
import com.elsavik.ui.search.history.adapter.HistoryAdapter
import com.elsavik.utils.LibraEditText
import com.elsavik.utils.hideKeyboard
import com.elsavik.utils.initial
import com.elsavik.utils.showErrorDialog
import com.elsavik.utils.showKeyboard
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
 * Acts as the callback for the filter sheet and for book actions, so result pages and the bottom
 * sheet can send wish-list requests back through productViewModel.
 */
class SearchFragment() : DaggerFragment(), FilterSelectItemCallback,
    BookLandCallback {

    /**
     * Built once in onViewCreated while editSearch is still null; its filterItems list is indexed
     * by the clicked position in the suggestion click handler.
     */
    var adapter: SearchAutoCompleteAdapter? = null
    /**
     * Kept after the view is destroyed, because onCreateView inflates only while this is null and
     * onDestroyView does not clear it, so a return from the back stack reuses the same view tree
     * and its listeners.
     */
    private var binding: FragmentSearchBinding? = null

    @Inject
    lateinit var historyAdapter: HistoryAdapter

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    lateinit var productViewModel: ProductViewModel
    lateinit var libraryViewModel: LibraryViewModel
    lateinit var filterAdapter: SearchFilterBottomSheetFragment
    /**
     * Created only on the first onViewCreated, so it keeps the page list built during that call
     * even though fragments is reassigned on later calls.
     */
    private var searchResultPagerAdapter: SearchResultPagerAdapter? = null
    /**
     * Copied from the navigation arguments in onViewCreated; when its ValueId is set, every search
     * sends it as a one-element searchSpecificIds list, and the follow observers flip its follows
     * flag.
     */
    var specificAttribute: ProductObjectAttribute? = null

    @Inject
    lateinit var searchHistoryViewModel: SearchHistoryViewModel
    val args: SearchFragmentArgs by navArgs()

    /**
     * Replaced with a history entry's filter list (or an empty list) when that entry is tapped.
     */
    var filters = ArrayList<FilterAttribute>()
    var searchProducts: PagedList<Product>? = null
    /**
     * Looked up by id only once; its null check gates one-time setup of the keyboard state and the
     * autocomplete adapter.
     */
    private var editSearch: EditText? = null
    var searchAttributeFlag = false
    /**
     * Handed to the pager adapter with every search; its current value is also what the filter
     * bottom sheet opens with.
     */
    private var filterObserver: MutableLiveData<ArrayList<FilterAttribute>> =
        MutableLiveData<ArrayList<FilterAttribute>>()
    private var addToFollowObserver = MutableLiveData<Response<JsonObject>>()
    private var deleteFromFollowObserver = MutableLiveData<Response<JsonObject>>()
    /**
     * Passed to productViewModel by the wish-list callbacks; their observers react only to an
     * ERROR status.
     */
    val addToWishListLiveData = MutableLiveData<Response<String>>()
    val removeFromWishListLiveData = MutableLiveData<Response<String>>()
    /**
     * Created without an explicit Looper, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    val mHandler = Handler()
    /**
     * Compared with the typed text before a search starts; when the two are equal, the suggestion
     * and keyboard handlers do not search.
     */
    var search = MutableLiveData<String>()
    var observe: LiveData<PagedList<Product>>? = null
    /**
     * Default page list; onViewCreated replaces it according to the navigation arguments.
     */
    var fragments: ArrayList<SearchFragmentType>? = arrayListOf(
        SearchFragmentType.newInstance("Ebook"),
        SearchFragmentType.newInstance("Audio Book")
    )

    /**
     * Ignores the parcel and builds an empty fragment; CREATOR uses it.
     */
    constructor(parcel: Parcel) : this()

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Inflates and wires the layout only on the first call, giving the search field the transition
     * name image_search to pair with the platform move transition used as the shared-element enter
     * transition.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_search, container, false
            )
            // The non-null assertion throws if the inflated layout has no search field.
            binding?.let { ViewCompat.setTransitionName(it.editSearch!!, "image_search") }

            setRecentRecyclerView()
            sharedElementEnterTransition =
                TransitionInflater.from(requireContext())
                    .inflateTransition(android.R.transition.move)
        }

        return binding?.root
    }

    /**
     * The isInitialized guard means both view models are fetched only once per fragment instance,
     * even if onCreate runs again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::productViewModel.isInitialized) {
            productViewModel = ViewModelProviders.of(this, viewModelProvidersFactory)
                .get(ProductViewModel::class.java)
            libraryViewModel = ViewModelProviders.of(this, viewModelProvidersFactory)
                .get(LibraryViewModel::class.java)
        }
        // Reads the histories property on a background thread; shutdown after submitting does not
        // cancel the task, it only stops new work and lets the thread end once the read finishes.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            searchHistoryViewModel.histories
        }
        executor.shutdown()


    }


    /**
     * Registers observers first, then chooses the result pages from the arguments; the pager, the
     * search field and the listeners are set up after that.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe()
        // A specific attribute wins over filters: when both arguments are present, only the
        // attribute is passed to the pages. The back button shows whenever either argument is
        // present and is hidden otherwise.
        if (args.specificAttribute != null) {
            binding?.imgButtonBack?.setVisibility(View.VISIBLE)
            fragments = arrayListOf(
                SearchFragmentType.newInstance("Ebook", args.specificAttribute),
                SearchFragmentType.newInstance("Audio Book", args.specificAttribute)
            )
        } else if (args.filters != null) {
            binding?.imgButtonBack?.setVisibility(View.VISIBLE)
            // Copies the argument filters into an ArrayList, the type
            // SearchFragmentType.newInstance receives.
            val filters = ArrayList<FilterAttribute>()
            args.filters?.forEach {
                filters.add(it)
            }
            fragments = arrayListOf(
                SearchFragmentType.newInstance("Ebook", null, filters),
                SearchFragmentType.newInstance("Audio Book", null, filters)
            )
        } else {
            binding?.imgButtonBack?.setVisibility(View.GONE)
            fragments = arrayListOf(
                SearchFragmentType.newInstance("Ebook"),
                SearchFragmentType.newInstance("Audio Book")
            )
        }
        if (searchResultPagerAdapter == null) {
            searchResultPagerAdapter = SearchResultPagerAdapter(this, fragments!!)
            binding?.vpResult?.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            binding?.vpResult?.adapter = searchResultPagerAdapter
            // The pager does not save or restore its own state, so its pages come only from
            // searchResultPagerAdapter.
            binding?.vpResult?.isSaveEnabled = false
            // With two pages, a limit of 2 keeps both created instead of only the visible one.
            binding?.vpResult?.offscreenPageLimit = 2

            // Tab titles follow page order: position 0 is the epub page and any other position the
            // audio book page, matching the order of fragments.
            TabLayoutMediator(binding?.tblSearchResult!!, binding?.vpResult!!) { tab, position ->
                tab.text = resources.getString(
                    if (position == 0) R.string.epub else R.string.audio_book
                )
            }.attach()
        }
        initial()
        specificAttribute = args.specificAttribute
        // On a fresh view filterObserver has no value yet, so the button starts disabled until a
        // search emits a non-empty filter list.
        binding?.imgButtonFilter?.isEnabled =
            !filterObserver?.value.isNullOrEmpty()
        if (editSearch == null) {
            editSearch = view.findViewById(R.id.edit_search)
            editSearch?.requestFocus()
            // Arriving with arguments (back button visible) hides the keyboard; a plain search
            // screen opens with it shown.
            if (binding?.imgButtonBack?.visibility == View.VISIBLE) {
                hideKeyboard(editSearch!!)
            } else {
                showKeyboard(editSearch!!)
            }
            adapter =
                SearchAutoCompleteAdapter(
                    requireContext(),
                    requireActivity() as MainActivity,
                    productViewModel,
                    android.R.layout.simple_dropdown_item_1line
                )
            // The same adapter instance also backs the edit widget below, so both show one
            // suggestion list.
            binding?.editSearch?.setAdapter(adapter)
            binding?.edit?.apply {
                this?.setAdapter(adapter!!)
            }
        }
        // Only warns; setup continues without a connection.
        if (!productViewModel.checkConnectivity()) {
            showErrorDialog("network error", "NO Internet")
        }
        // Runs a search for the tapped suggestion; any exception thrown inside is caught and
        // dropped, so a failed lookup leaves the screen as it is.
        binding?.editSearch?.setOnItemClickListener(AdapterView.OnItemClickListener { adapterView, view, i, l ->

            try {
                binding?.edit?.setState(LibraEditText.STATE.LOADING)
                hideKeyboard(binding?.editSearch!!)
                // Takes the suggestion at the clicked position from the adapter's current list and
                // returns when the list or that entry is missing.
                val label: Filter =
                    adapter?.filterItems?.value?.data?.get(i) ?: return@OnItemClickListener
                if (search.value.equals(editSearch?.text?.toString())) return@OnItemClickListener
                val filters = ArrayList<FilterAttribute>()
                // Book type suggestions search by name, other suggestions become a filter
                var query = ""
                // For example, an Ebook suggestion named Dune gives query Dune and an empty filter
                // list; a suggestion of any other type gives an empty query and one
                // FilterAttribute made from its type twice, its id and a single FilterValue
                // holding its name.
                if (label.type == "Ebook" || label.type == "Audio Book") {
                    query = label.name ?: ""
                } else {
                    filters.add(
                        FilterAttribute(
                            label.type,
                            label.type,
                            label.id,
                            arrayListOf(FilterValue(label.name))
                        )
                    )
                }
                if (!productViewModel.checkConnectivity()) {
                    showErrorDialog("network error", "NO Internet")
                } else {
                    // Every call site passes page index -1 and page size 10.
                    searchProductValue(
                        query,
                        filters,
                        if (specificAttribute?.ValueId != null) arrayListOf(specificAttribute?.ValueId!!) else null,
                        -1,
                        10,
                        filterObserver,
                        isAutoComplete = true
                    )
                }
            } catch (e: Exception) {

            }


        })
        // Hides the keyboard, shows loading and closes the dropdown for any editor action, but
        // consumes the event (returns true) only for IME_ACTION_SEARCH.
        binding?.editSearch?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            hideKeyboard(v)
            binding?.edit?.setState(LibraEditText.STATE.LOADING)
            binding?.editSearch?.dismissDropDown()
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!search.value.equals(editSearch?.text?.toString())) {
                    if (!productViewModel.checkConnectivity()) {
                        showErrorDialog(
                            resources.getString(R.string.error_network),
                            resources.getString(R.string.error_no_interne)
                        )
                    } else {
                        // A typed search passes null filters, so its history entry is saved with a
                        // null filter list.
                        searchProductValue(
                            editSearch?.text?.toString() ?: "",
                            null,
                            if (specificAttribute?.ValueId != null) arrayListOf(specificAttribute?.ValueId!!) else null,
                            -1,
                            10,
                            filterObserver
                        )
                    }
                }

                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })
        // Builds a new bottom sheet on every click from the current filter list, with this
        // fragment as its callback, and shows it on the parent fragment manager.
        binding?.imgButtonFilter?.setOnClickListener(View.OnClickListener {
            filterAdapter = SearchFilterBottomSheetFragment.newInstance(filterObserver?.value, this)
            filterAdapter.show(parentFragmentManager, "")

        })

    }

    /**
     * The search step is skipped when the pager adapter is null, but history is written either
     * way. A passed history entry gets its creationDate set to now and is saved again; otherwise a
     * new entry is made from the filters and query. The page index and size are passed through
     * unchanged.
     */
    private fun searchProductValue(
        query: String,
        filters: ArrayList<FilterAttribute>? = null,
        searchSpecificIds: ArrayList<String>? = null,
        pageIndex: Int,
        pageSize: Int,
        filterObserver: MutableLiveData<ArrayList<FilterAttribute>>,
        searchHistory: SearchHistory? = null,
        isAutoComplete: Boolean = false
    ) {
        searchResultPagerAdapter?.apply {
            search(
                query,
                filters,
                searchSpecificIds,
                pageIndex,
                pageSize,
                filterObserver
            )

        }
        searchHistoryViewModel.addSearchHistory(
            searchHistory?.apply {
                creationDate = System.currentTimeMillis()
            } ?: SearchHistory(
                filter = filters,
                word = query
            )
        )
    }

    /**
     * Sets up the recent-search list with a horizontal divider drawable, a vertical linear layout
     * and the injected history adapter, then connects its remove and click callbacks.
     */
    private fun setRecentRecyclerView() {
        val linearLayoutManager = DividerItemDecoration(
            binding?.rvRecent?.context,
            DividerItemDecoration.VERTICAL
        )
        linearLayoutManager.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.divider_horizontal
            )!!
        )
        binding?.rvRecent?.addItemDecoration(linearLayoutManager)
        binding?.rvRecent?.apply {
            layoutManager = LinearLayoutManager(requireContext())

        }
        binding?.rvRecent?.adapter = historyAdapter
        // Null entries are ignored; removal goes through the history view model, whose observer
        // then refreshes the list.
        historyAdapter.onRemoveHistoryListener = {
            it?.let { searchHistoryViewModel.removeHistoryItem(it) }
        }
        // Puts the entry's word into the search field when it has one, replaces filters with the
        // entry's filters, and searches with the field's text, passing the entry so its timestamp
        // is refreshed.
        historyAdapter.onClickListener = {
            if (!it?.word.isNullOrEmpty()) binding?.editSearch?.setText(it?.word)
            filters = it?.filter ?: ArrayList()
            searchProductValue(
                editSearch?.text?.toString() ?: "",
                filters,
                if (specificAttribute?.ValueId != null) arrayListOf(specificAttribute?.ValueId!!) else null,
                -1,
                10,
                filterObserver,
                it
            )
        }
    }

    /**
     * Returns without registering anything if the fragment is not attached; each call adds
     * observers tied to the current view lifecycle.
     */
    private fun observe() {
        if (!this.isAdded) {
            return
        }
        binding?.rvRecent?.adapter = historyAdapter
        var data = searchHistoryViewModel.observeHistory()
        // The view is the lifecycle owner, so these observers are removed when this fragment's
        // view is destroyed.
        data?.observe(viewLifecycleOwner) {
            runBlocking {
                launch {
                    historyAdapter.setSearchHistories(it)
                }
            }
        }
        search?.observe(viewLifecycleOwner) {


        }
        productViewModel.searchProducts?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {

        })

        // Any emission hides the progress indicator; the filter button is enabled only for a
        // non-null, non-empty list.
        filterObserver?.observe(viewLifecycleOwner) {
            binding?.progressLoading?.visibility = View.INVISIBLE
            binding?.imgButtonFilter?.isEnabled = !(it.isNullOrEmpty())
        }
        data = searchHistoryViewModel.observeHistory()
        data?.observe(viewLifecycleOwner) {
            historyAdapter.setSearchHistories(it)
        }
        // On SUCCESS the attribute is marked followed and saved through updateFollow; on any other
        // status the Follow button is shown and Unfollow hidden.
        addToFollowObserver.observe(viewLifecycleOwner) {
            if (it.status == Response.Status.SUCCESS) {
                specificAttribute?.follows = true
                specificAttribute?.let { productViewModel.updateFollow(it) }
                return@observe
            }
            binding?.buttonFollow?.visibility = View.VISIBLE
            binding?.buttonUnFollow?.visibility = View.INVISIBLE
        }

        // Mirror of the follow observer: SUCCESS marks the attribute unfollowed and saves it; any
        // other status shows Unfollow and hides Follow.
        deleteFromFollowObserver.observe(viewLifecycleOwner) {
            if (it.status == Response.Status.SUCCESS) {
                specificAttribute?.follows = false
                specificAttribute?.let { productViewModel.updateFollow(it) }
                return@observe
            }
            binding?.buttonFollow?.visibility = View.INVISIBLE
            binding?.buttonUnFollow?.visibility = View.VISIBLE

        }
        // The isAdded check keeps requireActivity from throwing when a response arrives after the
        // fragment is detached.
        addToWishListLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (!isAdded) return@Observer
            if (it.status == Response.Status.ERROR) requireActivity().showErrorDialog(it.error)

        })
        removeFromWishListLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (!isAdded) return@Observer
            if (it.status == Response.Status.ERROR) requireActivity().showErrorDialog(it.error)

        })


    }

    override fun selectFilterItem(filter: SearchFilterX) {
    }


    override fun selectSubFilterItem(filter: java.util.ArrayList<FilterValue>) {

    }

    override fun showResult() {
    }

    override fun getChapters() {
    }

    override fun getProduct(product: Product) {
    }


    /**
     * Toggles on existInWishList: true sends a delete, and false or null sends an add;
     * removeFromWishList has the same body.
     */
    override fun addToWishList(product: Product) {
        if (product.existInWishList == true) productViewModel.deleteFromWishList(
            product.id,
            removeFromWishListLiveData
        ) else productViewModel.addToWishList(
            product.id,
            addToWishListLiveData
        )
    }

    override fun removeFromWishList(product: Product) {
        if (product.existInWishList == true) productViewModel.deleteFromWishList(
            product.id,
            removeFromWishListLiveData
        ) else productViewModel.addToWishList(
            product.id,
            addToWishListLiveData
        )
    }

    override fun seeMoreReview(product: Product?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Creates an empty fragment from any parcel and reads nothing from it; newArray returns an
     * array of nulls of the given size.
     */
    companion object CREATOR : Parcelable.Creator<SearchFragment> {
        override fun createFromParcel(parcel: Parcel): SearchFragment {
            return SearchFragment(parcel)
        }

        override fun newArray(size: Int): Array<SearchFragment?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 1
    }

    var watcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        // Compares the typed text with the current search after a 300 ms delay
        override fun afterTextChanged(p0: Editable?) {
            mHandler.apply {
                // Clearing every pending message on each text change means only the runnable from
                // the last change within 300 ms runs.
                removeCallbacksAndMessages(null)
            }.postDelayed({ search.value.equals(p0.toString()) }, 300)
        }


    }

}
