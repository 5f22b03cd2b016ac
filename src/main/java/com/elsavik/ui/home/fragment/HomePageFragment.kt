/*
 * Hosts one home tab's feed, filtered by a type read from its arguments, and routes taps on its
 * sections to screens, tabs and searches. startHome requests the list of home sections through
 * ProductViewModel, which calls back into getHomeList. That method then fetches each section's
 * content, which returns through getHomeListContent or getHomeListProductContent. Each result is
 * wrapped as a HomeProduct, HomeCategory, HomeBanner or HomeAuthority and added to the shared
 * homeAdapter, while the shimmer placeholder tracks whether the adapter is empty. The field type
 * doubles as a reload flag: startHome only refetches the section list and rebinds the adapter
 * while type is null.
 */
package com.elsavik.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elsavik.R
import com.elsavik.model.Authority
import com.elsavik.model.Banner
import com.elsavik.model.Category
import com.elsavik.model.HomeList
import com.elsavik.model.HomeModel
import com.elsavik.model.Product
import com.elsavik.model.ProductContent
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.model.SearchFilterX
import com.elsavik.model.response.Response
import com.elsavik.network.product.HomeProduct
import com.elsavik.ui.home.adapter.HomeAuthority
import com.elsavik.ui.home.adapter.HomeBanner
import com.elsavik.ui.home.adapter.HomeCategory
import com.elsavik.ui.home.callback.GetHomeListCallback
import com.elsavik.ui.home.callback.GetHomeListContentCallback
import com.elsavik.ui.home.callback.GetHomeListProductContentCallback
import com.elsavik.ui.home.callback.OnCategoryClickListener
import com.elsavik.ui.home.callback.OnClickHomeListListener
import com.elsavik.ui.home.callback.ProductOnClickListener
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.product.adapter.HomeAdapter2
import com.elsavik.ui.product.callback.AddToLibraryFragmentCallback
import com.elsavik.utils.enforceSingleScrollDirection
import com.elsavik.utils.hideErrorLayout
import com.elsavik.utils.isAudio
import com.elsavik.utils.showErrorLayout
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.iching.IChingViewModel
import com.elsavik.viewmodel.library.LibraryViewModel
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.product.CategoryViewModel
import com.elsavik.viewmodel.product.ProductViewModel
import com.mcxiaoke.koi.ext.toast
import dagger.android.support.DaggerFragment
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomePageFragment : DaggerFragment(), GetHomeListCallback, GetHomeListContentCallback, ProductOnClickListener,
    OnClickHomeListListener, OnCategoryClickListener, AddToLibraryFragmentCallback, GetHomeListProductContentCallback {

    /**
     * The section of entity type Product and feature type Library remembered from the last section
     * list; each later startHome refetches just this section so its library state can change
     * without reloading the whole feed.
     */
    private var LibraryContent: HomeList? = null
    /**
     * Kept for the fragment instance's lifetime, so the same view tree, with its RecyclerView and
     * adapter already attached, is returned whenever the view is recreated.
     */
    private var myView: View? = null

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    /**
     * Scoped to the activity in onCreate, so this instance is shared with any other fragment in
     * the same activity that asks for ProductViewModel.
     */
    lateinit var productViewModel: ProductViewModel
    /**
     * Content type filter for the feed, such as "Audio Book" or "Ebook". It is null before the
     * first load and after a refresh or error retry, and startHome reads null as the cue to
     * refetch the section list.
     */
    var type: String? = null
    /**
     * Snapshot of the global is-free filter taken at the last startHome; null until the first
     * load, which tells filterSettings to record without reloading.
     */
    var isFree: Boolean? = null
    /**
     * Snapshot of the global has-content filter, compared together with isFree in filterSettings.
     */
    var hasContent: Boolean? = null
    lateinit var libraryViewModel: LibraryViewModel
    /**
     * Created once per fragment instance, so its sections survive view recreation along with
     * myView.
     */
    var homeAdapter = HomeAdapter2()
    private var jobHomeList: Job? = null
    private var isGo = false
    /**
     * Records which bottom tab was selected before jumping to the library: 1 means the home tab, 2
     * any other. It is sent as the navId extra in sendMessage.
     */
    private var graphId: Int? = -1

    @Inject
    lateinit var mainViewModel: MainViewModel
    /**
     * Initialized in onCreate alongside the other activity-scoped view models.
     */
    lateinit var categoryViewModel: CategoryViewModel


    /**
     * The view models must be ready before onViewCreated calls startHome, and before
     * updateHomeLists, which checks productViewModel with isInitialized.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productViewModel = ViewModelProvider(requireActivity(), viewModelProvidersFactory).get(
            ProductViewModel::class.java
        )
        libraryViewModel = ViewModelProvider(requireActivity(), viewModelProvidersFactory).get(
            LibraryViewModel::class.java
        )
        categoryViewModel = ViewModelProvider(requireActivity(), viewModelProvidersFactory).get(
            CategoryViewModel::class.java
        )
        observe()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated layout is kept and reused when the view is recreated
        if (myView == null) {
            myView = inflater.inflate(R.layout.fragment_home_page, container, false)
        }
        return myView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation. Because type is already set after the first load, a
        // recreated view only refreshes the library section and the filter state.
        startHome()
        // A pull to refresh nulls type and empties the adapter, so startHome refetches every
        // section and the shimmer shows again.
        view?.findViewById<SwipeRefreshLayout>(R.id.swp_refresh_home)?.setOnRefreshListener {
            type = null
            homeAdapter.clearList()
            startHome()
        }
        // Three coins tossed six times give the hexagram whose reading opens.
        view?.findViewById<View>(R.id.button_i_ching)?.setOnClickListener {
            // Navigating only from the home destination stops a quick second tap from firing an
            // action that the new destination does not own, which the navigation library rejects
            // with an exception.
            if (findNavController().currentDestination?.id == R.id.homeFragment) {
                // Unlike the activity-scoped models, this one is scoped to the fragment itself.
                val iChingViewModel = ViewModelProvider(this, viewModelProvidersFactory).get(IChingViewModel::class.java)
                // Calls getCoinStatus six times and collects the results in call order before
                // passing them to mapTable.
                val throws = ArrayList((1..6).map { iChingViewModel.getCoinStatus() })
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToIChingFragment(iChingViewModel.mapTable(throws)))
            }
        }
    }

    /**
     * Resets the loading bar, checks whether the global filters changed, and syncs the shimmer
     * with the adapter. It then refetches the remembered library section and, when type is null,
     * reloads the full section list and rebinds the RecyclerView.
     */
    private fun startHome(
    ) {
        view?.findViewById<ProgressBar>(R.id.progress_loading_product)?.visibility = View.GONE
        // Must run before the fetches below, because a changed filter triggers its own full reload
        // through updateFilterView.
        filterSettings()
        updateShimmer()

        // LibraryContent is only ever assigned for Product sections, so the Category test below
        // always yields a page size of 10 here, starting at offset 0.
        LibraryContent?.let {
            productViewModel.getHomeListContentsProduct(
                it,
                type,
                if (it.entityType == "Category") 200 else 10,
                0,
                object : GetHomeListProductContentCallback {
                    // An inline callback is used instead of this fragment's own, so the refreshed
                    // library section goes through setHomeList rather than addHomeList.
                    override fun getHomeListProductContent(homeList: HomeList, products: Response<ProductContent>) {
                        products.data?.let { data ->
                            homeAdapter.setHomeList(
                                HomeProduct(data).also {
                                    // Copies the section's identity and display fields onto the
                                    // wrapper so the adapter can place and render it like the
                                    // original section.
                                    it.id = homeList.id
                                    it.title = homeList.title
                                    it.displayOrder = homeList.displayOrder
                                    it.entityType = homeList.entityType
                                    it.featureType = homeList.featureType
                                    it.widgetType = homeList.widgetType
                                }
                            )
                        }
                    }
                },
                mainViewModel.getGlobalFilter(),

                )
        }


        // Type is null on the first load, after a refresh, and after an error retry. Only then are
        // the click listeners wired, type read from the arguments, and the section list requested.
        if (type == null) {
            GlobalScope.launch(Dispatchers.Main) {

                homeAdapter.onAuthorityClickListener = { authorityOnClick(it) }

                homeAdapter.onBannerClickListener = { onClickBannerList(it) }
                homeAdapter.onCategoryClickListener = this@HomePageFragment
                homeAdapter.homeListListener = this@HomePageFragment
                homeAdapter.productOnClickListener = this@HomePageFragment
                // Assigned just before getHomeList so every content request made from the callback
                // uses the tab's type. If the arguments carry no "type", it stays null and each
                // startHome reloads the full feed.
                type = arguments?.getString("type")
                productViewModel.getHomeList(this@HomePageFragment)
            }

            // Sets a fresh LinearLayoutManager and reattaches the adapter each time the feed
            // reloads.
            CoroutineScope(Dispatchers.Main).launch {

                view?.findViewById<RecyclerView>(R.id.rv_home)?.let {
                    it.layoutManager = LinearLayoutManager(requireContext())
                    it.adapter = homeAdapter
                    it.enforceSingleScrollDirection()
                }

            }
        }
    }

    /**
     * Opens the author landing screen for a tapped authority, passing a "Creator" attribute built
     * from the authority's name and id with the current type. A null type or id becomes an empty
     * string.
     */
    fun authorityOnClick(authority: Authority) {
        CoroutineScope(Dispatchers.Main).launch {
            if (findNavController().currentDestination?.id == R.id.homeFragment) {
                val obj =
                    ProductObjectAttribute(
                        "Creator",
                        authority.name,
                        type ?: "",
                        authority.id ?: ""
                    )
                findNavController().navigate(
                    HomeFragmentDirections.actionHomeFragmentToAuthorLandFragment(
                        obj
                    )
                )
            }
        }
    }

    /**
     * Stops the swipe spinner and shows the shimmer only while the adapter is empty. For example,
     * with 0 items the shimmer starts; with 3 sections it is hidden.
     */
    private fun updateShimmer() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swp_refresh_home)?.isRefreshing = false
        if (homeAdapter.itemCount > 0) {
            view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.stopShimmer()
            view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.visibility = View.GONE
        } else {
            view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.startShimmer()
            view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.visibility = View.VISIBLE
        }
    }


    /**
     * On the first call it only records the global filter states. Later calls reload when either
     * state differs from the stored snapshot. For example, stored (false, false) against current
     * (true, false) stores the new pair and calls updateFilterView.
     */
    private fun filterSettings() {
        if (isFree == null) {
            isFree = mainViewModel.getIsFreeFilterStatus()
            hasContent = mainViewModel.getGlobalHasContentFilterStatus()
        } else if (isFree != mainViewModel.getIsFreeFilterStatus() || hasContent != mainViewModel.getGlobalHasContentFilterStatus()) {
            isFree = mainViewModel.getIsFreeFilterStatus()
            hasContent = mainViewModel.getGlobalHasContentFilterStatus()
            updateFilterView()
        }
    }

    /**
     * Swaps the filter icon to its filtered variant when either global filter is on, then reloads
     * every section through updateHomeLists.
     */
    private fun updateFilterView() {
        CoroutineScope(Dispatchers.Main).launch {
            view?.findViewById<TextView>(R.id.text_filter)?.let {
                it.setCompoundDrawablesWithIntrinsicBounds(
                    if (mainViewModel.getIsFreeFilterStatus() || mainViewModel.getGlobalHasContentFilterStatus())
                        R.drawable.ic_settings_filter_3_filtere
                    else R.drawable.ic_settings_filter_3
                    ,
                    0,
                    0,
                    0
                );
            }

            updateHomeLists(arrayListOf())
        }
    }

    /**
     * Handles the section list. On success, Product sections are fetched through
     * getHomeListContentsProduct and all others through getHomeListContents, each back to this
     * fragment's callbacks. A server error shows a retry, a token error requests a guest token,
     * and any other status just hides the error layout.
     */
    override fun getHomeList(homeList: Response<ArrayList<HomeList>>) {
        when {
            homeList.status == Response.Status.SUCCESS -> {
                hideErrorLayout()
                homeList.data?.let { homeList ->
                    homeList.forEach {

                        // Inside this branch the entity type is always "Product", so the page size
                        // expression below evaluates to 10.
                        if (it.entityType == "Product") {
                            productViewModel.getHomeListContentsProduct(
                                it,
                                type,
                                if (it.entityType == "Category") 200 else 10,
                                0,
                                this,
                                mainViewModel.getGlobalFilter(),
                            )
                            // Remembers the library section so later startHome calls can refresh
                            // it alone.
                            if (it.featureType == "Library") {
                                LibraryContent = it
                            }
                        } else
                            productViewModel.getHomeListContents(
                                it,
                                type,
                                if (it.entityType == "Category") 200 else 10,
                                0,
                                this,
                                mainViewModel.getGlobalFilter(),
                            )


                    }
                }
            }
            homeList.status == Response.Status.ERROR_SERVER -> {
                // The retry nulls type so startHome refetches the full list instead of only the
                // library section. The Persian text is a fallback used when the response carries
                // no message.
                showErrorLayout(homeList.message ?: "از اتصال دستگاه خود به اینترنت مطمئن شوید") {
                    hideErrorLayout()
                    type = null
                    startHome()
                }
            }
            // No retry is scheduled here; the section list is only requested again by a later
            // startHome, refresh or filter change.
            homeList.status == Response.Status.ERROR_TOKEN -> {
                mainViewModel.getGuestToken()
            }
            else -> {
                // Covers LOADING and any other status the branches above do not match.
                hideErrorLayout()
            }
        }
    }


    /**
     * Receives content for Product sections fetched through getHomeListContentsProduct. Success
     * hides the shimmer and appends the section, a server error offers a retry, and loading shows
     * the shimmer only while the adapter is still empty.
     */
    override fun getHomeListProductContent(homeList: HomeList, response: Response<ProductContent>) {

        if (response.status == Response.Status.SUCCESS) {
            hideErrorLayout()
            view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.stopShimmer()
            view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.visibility = View.GONE
            response.data?.let {
                // Only Product sections are appended here; data for any other entity type is
                // dropped.
                if (homeList.entityType == "Product") {
                    homeAdapter.addHomeList(
                        HomeProduct(it).also {
                            it.id = homeList.id
                            it.title = homeList.title
                            it.displayOrder = homeList.displayOrder
                            it.entityType = homeList.entityType
                            it.featureType = homeList.featureType
                            it.widgetType = homeList.widgetType
                        }
                    )
                }
            }

        } else if (response.status == Response.Status.ERROR_SERVER) {
            // Cleared before the error layout appears, so any startHome that runs next rebuilds
            // the whole feed.
            type = null
            showErrorLayout(response.message ?: "از اتصال دستگاه خود به اینترنت مطمئن شوید") {
                hideErrorLayout()
                type = null
                startHome()
            }
        } else if (response.status == Response.Status.LOADING) {
            hideErrorLayout()
            // Same rule as updateShimmer: a feed that already shows sections keeps them visible
            // while more load.
            if (homeAdapter.itemCount > 0) {
                view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.stopShimmer()
                view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.visibility = View.GONE
            } else {
                view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.startShimmer()
                view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.visibility = View.VISIBLE
            }

        }

    }

    /**
     * Receives raw JSON for non-library sections and turns it into typed models by entity type
     * before appending. Entity types other than Product, Category, Banner and Authority are
     * ignored, and a successful response with null data adds nothing.
     */
    override fun getHomeListContent(homeList: HomeList, response: Response<ArrayList<JsonObject>>) {


        if (response.status == Response.Status.SUCCESS) {
            view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.stopShimmer()
            view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.visibility = View.GONE
            response.data?.let { data ->
                when {
                    homeList.entityType == "Product" -> {
                        val arrayList = ArrayList<Product>()
                        // Each JsonObject goes through a new Gson instance; the order of the
                        // response is kept in the list.
                        data.forEach {
                            arrayList.add(
                                Gson().fromJson(it, Product::class.java)
                            )
                        }
                        homeAdapter.addHomeList(
                            HomeProduct(ProductContent(arrayList, arrayListOf())).also {
                                it.id = homeList.id
                                it.title = homeList.title
                                it.displayOrder = homeList.displayOrder
                                it.entityType = homeList.entityType
                                it.featureType = homeList.featureType
                                it.widgetType = homeList.widgetType
                            }
                        )
                    }

                    // Category sections were requested with a page size of 200, unlike the 10 used
                    // for other types.
                    homeList.entityType == "Category" -> {
                        val arrayList = ArrayList<Category>()
                        data.forEach {
                            arrayList.add(
                                Gson().fromJson(it, Category::class.java)
                            )
                        }
                        homeAdapter.addHomeList(
                            HomeCategory(arrayList).also {
                                it.id = homeList.id
                                it.title = homeList.title
                                it.displayOrder = homeList.displayOrder
                                it.entityType = homeList.entityType
                                it.featureType = homeList.featureType
                                it.widgetType = homeList.widgetType
                            }
                        )
                    }

                    homeList.entityType == "Banner" -> {
                        val arrayList = ArrayList<Banner>()
                        data.forEach {
                            arrayList.add(
                                Gson().fromJson(it, Banner::class.java)
                            )
                        }
                        homeAdapter.addHomeList(
                            HomeBanner(arrayList).also {
                                it.id = homeList.id
                                it.title = homeList.title
                                it.displayOrder = homeList.displayOrder
                                it.entityType = homeList.entityType
                                it.featureType = homeList.featureType
                                it.widgetType = homeList.widgetType
                            }
                        )


                    }

                    homeList.entityType == "Authority" -> {
                        val arrayList = ArrayList<Authority>()
                        data.forEach {
                            arrayList.add(
                                Gson().fromJson(it, Authority::class.java)
                            )
                        }
                        homeAdapter.addHomeList(
                            HomeAuthority(arrayList).also {
                                it.id = homeList.id
                                it.title = homeList.title
                                it.displayOrder = homeList.displayOrder
                                it.entityType = homeList.entityType
                                it.featureType = homeList.featureType
                                it.widgetType = homeList.widgetType
                            }
                        )
                    }
                }
            }
        } else if (response.status == Response.Status.LOADING) {
            // During loading the animation is restarted only if the shimmer is already on screen;
            // a hidden shimmer stays hidden.
            if (view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.visibility == View.VISIBLE)
                view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.startShimmer()
        } else {
            // Any status other than success or loading, including errors, hides the shimmer
            // without showing an error layout.
            view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.stopShimmer()
            view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.visibility = View.GONE
        }
    }

    /**
     * Opens the audio landing screen when the product counts as audio by the isAudio extension,
     * and the book landing screen otherwise, both by product id.
     */
    override fun onClickProduct(product: Product, view: View?) {
        if (findNavController().currentDestination?.id == R.id.homeFragment) {
            if (product.isAudio())
                findNavController().navigate(
                    HomeFragmentDirections.actionHomeFragmentToAudioLandFragment(
                        product.id
                    )
                )
            else
                findNavController().navigate(
                    HomeFragmentDirections.actionHomeFragmentToBookLandFragment2(
                        product.id
                    )
                )
        }

    }

    /**
     * Picks an action for a product's add-to-library tap. Guests go to the account tab, and users
     * without access go to the plans screen. Owned audio opens the audio book screen, and owned
     * non-audio switches to the library tab and broadcasts its id. Otherwise the product is added,
     * and the result arrives in addToLibraryCallback.
     */
    private fun addToLibrary(selectedProduct: Product?) {
        selectedProduct?.let {

            if (productViewModel.checkAuthenticated()) {
                // Only an explicit true counts, so a null hasAccess or existInLibrary takes the
                // else branch.
                if (selectedProduct.hasAccess == true) {
                    if (selectedProduct.existInLibrary == true) {

                        if (selectedProduct.isAudio()) {
                            if (findNavController().currentDestination?.id == R.id.homeFragment) {
                                findNavController().navigate(
                                    HomeFragmentDirections.actionHomeFragmentToAudioBookFragment(
                                        selectedProduct.id
                                    )
                                )
                            }

                        } else {
                            // Read before the tab switch below, because switching changes the
                            // selected item.
                            graphId =
                                if (((requireActivity() as MainActivity)
                                        .binding.bottomNavigationViewMain
                                        .selectedItemId == R.id.homeGraph)
                                ) 1 else 2
                            (requireActivity() as MainActivity)
                                .binding.bottomNavigationViewMain
                                .selectedItemId = R.id.libraryGraph
                            // Sent after the library tab is selected; receivers get the product id
                            // as homeEpub and the earlier tab as navId.
                            sendMessage(homeEpub = selectedProduct.id)
                        }
                    } else {
                        // Passes this fragment as the callback, so a successful add shows the
                        // toast in addToLibraryCallback.
                        libraryViewModel.addToLibrary(selectedProduct, this)
                    }
                } else {
                    if (findNavController().currentDestination?.id == R.id.homeFragment) {
                        findNavController()
                            .navigate(HomeFragmentDirections.actionHomeFragmentToPlansFragment2())
                    }
                }
            } else {
                (requireActivity() as MainActivity)
                    .binding.bottomNavigationViewMain
                    .selectedItemId = R.id.accountGraph
            }
        }
    }

    /**
     * Runs the fragment's library logic first, then the interface's default implementation.
     */
    override fun onClickAddToLibraryProduct(product: Product, position: Int) {
        addToLibrary(product)
        super.onClickAddToLibraryProduct(product, position)
    }


    /**
     * Routes a section header tap by feature type. Library switches to the library tab,
     * AvantGardeAuthors opens the full author list, and every other type, including a null model,
     * opens search prefilled from the global filters and the section's sorts.
     */
    override fun onClickHomeList(homeModel: HomeModel?) {

        when {
            homeModel?.featureType == "Library" -> {
                // requireActivity throws when the fragment is detached, so the tab switch is
                // skipped then.
                if (isAdded)
                    (requireActivity() as MainActivity)
                        .findViewById<BottomNavigationView>(R.id.bottom_navigation_view_main)
                        .selectedItemId = R.id.libraryGraph
            }
            homeModel?.featureType == "AvantGardeAuthors" -> {
                if (findNavController().currentDestination?.id == R.id.homeFragment) {
                    // The HomeList passed on carries only the id, title and feature type of the
                    // tapped section.
                    findNavController().navigate(
                        HomeFragmentDirections.actionHomeFragmentToAllAuthoritiesFragment(
                            HomeList().also {
                                it.id = homeModel.id
                                it.title = homeModel.title
                                it.featureType = homeModel.featureType
                            },
                            type ?: ""
                        )
                    )
                }
            }
            else -> {
                if (findNavController().currentDestination?.id == R.id.homeFragment) {
                    (requireActivity() as MainActivity)
                        .binding.bottomNavigationViewMain
                        .selectedItemId = R.id.searchGraph

                    // Starts from the global filters and appends a type filter only for the two
                    // known type values; any other type adds none.
                    val arrayList = mainViewModel.getGlobalFilter()
                    when (type) {
                        "Audio Book" -> arrayList.add(SearchFilterX.AUDIO_FILTER())
                        "Ebook" -> arrayList.add(SearchFilterX.EBOOK_FILTER())
                    }
                    // Only product sections carry sort options; all others search with an empty
                    // sort list.
                    val sorts = if (homeModel is HomeProduct) {
                        homeModel.contents.sorts
                    } else arrayListOf()
                    // Searches with an empty query from offset 0 with page size 10, publishing
                    // into the view model's search LiveData and state.
                    productViewModel.searchProduct(
                        "",
                        arrayList,
                        null,
                        0,
                        10,
                        productViewModel.searchFilterLiveData,
                        productViewModel.searchState,
                        true,
                        sorts
                    )

                    // Broadcasts the empty query so the search screen can pick up the search just
                    // started.
                    sendSearchMessage("")
                }

            }
        }
    }

    /**
     * Navigates with the section's categories as an array, falling back to "Audio Book" when type
     * is null. A null category list does nothing.
     */
    override fun onClickHomeCategoryList(listId: HomeCategory) {
        listId.arrayList?.toTypedArray()?.let {
            findNavController().navigate(
                HomeFragmentDirections.actionHomeFragmentToCategoryListFragment(
                    it, type ?: "Audio Book"
                )

            )
        }
    }

    override fun onClickBannerList(banner: Banner) {
        if (findNavController().currentDestination?.id == R.id.homeFragment && isAdded) {
            // Filter banners open search with the banner's filters. Product banners open that
            // product, first from the offline copy and otherwise from the network. Text and
            // LinkToApp banners take no action.
            if (banner.bannerExecution?.type == "Filter") {
                (requireActivity() as MainActivity)
                    .binding.bottomNavigationViewMain
                    .selectedItemId = R.id.searchGraph
                productViewModel.searchProduct(
                    "",
                    banner.bannerExecution?.filters?.let { ArrayList(it) }?.also {
                        // Any non-empty type other than "Audio Book" adds the ebook filter. If the
                        // banner has no filters, null is passed and nothing is appended.
                        if (!type.isNullOrEmpty()) {
                            it.add(
                                when (type) {
                                    "Audio Book" -> SearchFilterX.AUDIO_FILTER()
                                    else -> SearchFilterX.EBOOK_FILTER()
                                }
                            )
                        }
                    },
                    null,
                    0,
                    10,
                    productViewModel.searchFilterLiveData,
                    productViewModel.searchState
                )
                sendSearchMessage("")
            } else if (banner.bannerExecution?.type == "Product") {
                val productId = banner.bannerExecution?.productId.orEmpty()
                // A locally stored product is opened at once without a network request.
                productViewModel.getProductOffline(productId)
                    .let {
                        if (it == null)
                            // The callback may fire more than once: the progress bar follows the
                            // LOADING status, and only a SUCCESS with data opens the product.
                            productViewModel.getProduct(productId) { product ->
                                view?.findViewById<ProgressBar>(R.id.progress_loading_product)?.visibility =
                                    if (product.status == Response.Status.LOADING) View.VISIBLE else View.GONE
                                if (product.status == Response.Status.SUCCESS)
                                    product.data?.let { data ->
                                        onClickProduct(data)
                                    }
                            }
                        else
                            onClickProduct(it)
                    }
            } else if (banner.bannerExecution?.type == "Text") {

            } else if (banner.bannerExecution?.type?.equals("LinkToApp") == true) {

            }
        }
    }

    /**
     * Searches with 50 results per page for the tapped category, then switches to the search tab
     * and broadcasts an empty query.
     */
    override fun onCategoryClick(category: Category) {
        if (findNavController().currentDestination?.id == R.id.homeFragment) {
            // The category filter comes first, followed by the global filters and then the type
            // filter, so a null name searches with an empty category string.
            val arrayList = arrayListOf(
                SearchFilterX.CATEGORY_FILTER(
                    category.name ?: ""
                )
            )
            mainViewModel.getGlobalFilter().isEmpty()
            arrayList.addAll(mainViewModel.getGlobalFilter())
            // Only "Audio Book" and "Ebook" add a type filter; a null or other type leaves the
            // list as built.
            when (type) {
                "Audio Book" -> arrayList.add(SearchFilterX.AUDIO_FILTER())
                "Ebook" -> arrayList.add(SearchFilterX.EBOOK_FILTER())
            }
            productViewModel.searchProduct(
                "",
                arrayList,
                null,
                0,
                50
            )
            if (isAdded)
                (requireActivity() as MainActivity)
                    .binding.bottomNavigationViewMain
                    .selectedItemId = R.id.searchGraph
            sendSearchMessage("")

        }
    }

    /**
     * Only success shows the toast; any other status is ignored without feedback.
     */
    override fun addToLibraryCallback(response: Response<Product>) {
        if (response.status == Response.Status.SUCCESS)
            toast("به کتابخانه افزوده شد")
    }


    /**
     * Skipped when detached because requireContext would throw. The local broadcast stays inside
     * the app process, and null values are sent as null extras.
     */
    private fun sendMessage(sampleUri: String? = null, homeEpub: String? = null) {
        if (isAdded) {
            val intent = Intent("BROADCAST_PLAY_AUDIO_BOOK")
            intent.putExtra("sampleEpub", sampleUri)
            intent.putExtra("homeEpub", homeEpub)
            // The cast picks the Serializable overload of putExtra so a nullable Int can be
            // passed.
            intent.putExtra("navId", graphId as Serializable?)
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        }
    }

    /**
     * Sends the query under BUNDLE_QUERY on the BROADCAST_SEARCH action; all callers here send an
     * empty string.
     */
    private fun sendSearchMessage(query: String) {
        if (isAdded) {
            val intent = Intent("BROADCAST_SEARCH")
            intent.putExtra("BUNDLE_QUERY", query)
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        }
    }

    /**
     * Does nothing before onCreate has set productViewModel. Otherwise it requests the section
     * list again from a background coroutine and clears the feed on the main thread.
     */
    fun updateHomeLists(
        array: ArrayList<SearchFilterX>
    ) {
        if (::productViewModel.isInitialized) {
            // Both calls only start work: getHomeList's results arrive through the callbacks,
            // while resetHomeAdapter posts its own main-thread coroutine. So the order in which
            // new sections arrive and the adapter is cleared is not fixed by this code.
            GlobalScope.launch(Dispatchers.IO) {
                productViewModel.getHomeList(this@HomePageFragment)
                resetHomeAdapter()
            }
        }
    }

    /**
     * Empties the adapter, reattaches it with a fresh layout manager, holds the enter transition
     * until the list's next draw, and shows the shimmer while new sections load.
     */
    private fun resetHomeAdapter() {
        GlobalScope.launch(Dispatchers.Main) {
            view?.findViewById<RecyclerView>(R.id.rv_home)?.let {
                it.layoutManager = LinearLayoutManager(requireContext())
            }
            // Clears the adapter's list in place and notifies, so the RecyclerView drops every
            // section at once.
            homeAdapter.arrayList!!.clear()
            homeAdapter.notifyDataSetChanged()

            view?.findViewById<RecyclerView>(R.id.rv_home)?.adapter = homeAdapter
            // Paired with the pre-draw listener below, which resumes the transition once the list
            // is ready to draw.
            postponeEnterTransition()
            val rvHome = view?.findViewById<RecyclerView>(R.id.rv_home)
            rvHome?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removed on the first call so the transition resumes only once; returning
                    // true lets that frame draw.
                    rvHome?.viewTreeObserver?.removeOnPreDrawListener(this)
                    startPostponedEnterTransition()
                    return true
                }
            })
            view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.startShimmer()
            view?.findViewById<ShimmerFrameLayout>(R.id.mShimmerViewContainer)?.visibility = View.VISIBLE
        }
    }

    /**
     * Disables pull to refresh while paused so a pull cannot start a reload in the background;
     * onResume turns it back on.
     */
    override fun onPause() {
        super.onPause()
        view?.findViewById<SwipeRefreshLayout>(R.id.swp_refresh_home)?.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<SwipeRefreshLayout>(R.id.swp_refresh_home)?.isEnabled = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observe() {

    }


    companion object {
        /**
         * Stores the type under the "type" key, which startHome reads into the type field on the
         * first load.
         */
        fun newInstance(type: String): HomePageFragment {
            val bundle = Bundle().apply {
                putString("type", type)
            }
            return HomePageFragment().also { it.arguments = bundle }
        }
    }

}
