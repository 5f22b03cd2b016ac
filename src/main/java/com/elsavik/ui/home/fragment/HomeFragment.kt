/*
 * Home screen of the app: it hosts a tabbed ViewPager2 of product types and shows a reading-goal
 * summary, the user's initial and a filter badge. In onCreate, before any view exists, it
 * registers a local receiver for "BROADCAST_LOGOUT", starts the goal observers, resolves an
 * optional deep link through mainViewModel.getByUrl and may jump to a chapter passed in the
 * activity intent. onViewCreated then wires the views, and the pager setup runs only while the
 * pager has no adapter yet. The inflated layout is kept in myView and reused, so pager, tabs and
 * listeners persist across view re-creation. onDestroy unregisters the receiver registered in
 * onCreate.
 */
package com.elsavik.ui.home.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elsavik.R
import com.elsavik.model.Authority
import com.elsavik.model.Chapter
import com.elsavik.model.Goal
import com.elsavik.model.Product
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.model.SearchFilterX
import com.elsavik.model.User
import com.elsavik.model.response.Response
import com.elsavik.network.main.UrlResponseModel
import com.elsavik.ui.home.HomeGlobalFilterBottomSheetFragment
import com.elsavik.ui.home.adapter.HomeProductTypePagerAdapter
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.utils.createTapTargetView
import com.elsavik.utils.hideKeyboard
import com.elsavik.utils.GoalCalculator
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.product.ProductViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomeFragment : DaggerFragment() {
    @Inject
    lateinit var homeProductTypePagerAdapter: HomeProductTypePagerAdapter
    @Inject
    lateinit var mainViewModel: MainViewModel
    @Inject
    lateinit var productViewModel: ProductViewModel
    /**
     * Holds the first inflated layout; later onCreateView calls return this same instance, so
     * state set on it (such as the pager adapter) is still there when the view is shown again.
     */
    private var myView: View? = null
    /**
     * Latest goal report; the current-day-goal observer can only update it after the today-report
     * observer has set it.
     */
    var goal: Goal? = null
    private val args: HomeFragmentArgs by navArgs()
    /**
     * Becomes non-null once a guide sequence has started, which stops tapTargetView from starting
     * another in this fragment instance.
     */
    private var tapTarget: TapTargetSequence? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates only on the first call; returning an existing view means the layout is not
        // re-inflated.
        if (myView == null) {
            myView = inflater.inflate(R.layout.fragment_home, container, false)
        }
        return myView!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives as long as
        // the fragment instance, not its view.
        registerSelectedBroadcast()
        observe()
    }

    private fun observe() {
        if (isAdded) {
            // The observers use this fragment as their lifecycle owner, so they are removed when it
            // is destroyed. updateGoalUi still checks isAdded before touching views.
            mainViewModel.getCustomerCurrentDayGoal().observe(this) {
                // If goal is still null because the today report has not arrived, this duration is
                // dropped; only the observer below assigns goal.
                goal?.goalDurationInMilliseconds = it?.goalDurationInMilliseconds
                updateGoalUi()
            }
            mainViewModel.getGoalTodayReport().observe(this) {
                // Replaces the whole goal object, including any duration written by the observer
                // above.
                goal = it
                updateGoalUi()
            }
        }
        // Resolve the deep link passed to this fragment, if any
        if (args.link != null) {
            getLinkType(args.link!!)
        }
        try {
            // The offline notice and the switch to the library tab happen only when no deep link
            // was passed.
            if (args.link == null && !mainViewModel.checkConnectivity()) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.just_use_offline_feature),
                    Toast.LENGTH_LONG
                ).show()
                if (isAdded) {
                    val navigationView =
                        (requireActivity() as MainActivity).binding.bottomNavigationViewMain
                    navigationView.selectedItemId = R.id.libraryGraph
                }
            }
        } catch (e: Exception) {
        }
        goChapter()
    }

    private fun goChapter() {
        // Both extras come from the activity's launch intent; navigation happens only when both
        // are present.
        val product = requireActivity().intent.getParcelableExtra<Product>("product")
        val chapter = requireActivity().intent.getParcelableExtra<Chapter>("chapter")
        if (product != null && chapter != null) {
            // The action is defined from homeFragment, so navigating is attempted only while that
            // is the current destination; otherwise Navigation would reject the action.
            if (findNavController().currentDestination?.id == R.id.homeFragment) {
                findNavController().navigate(
                    HomeFragmentDirections.actionHomeFragmentToAudioBookFragment(
                        id = product.id,
                        chapter = chapter
                    )
                )
            }
        }
    }

    /**
     * Returns a single character: the first of the name, or the first of the email when the name
     * is null or empty, e.g. name "Sara" gives "S", an empty name with email "ann@x" gives "a".
     */
    private fun getFirstName(user: User): String {
        val name = user.name
        return if (name == null || name.isEmpty()) user.email.first().toString()
        else name.first().toString()
    }

    private fun getLinkType(link: String) {
        mainViewModel.getByUrl(link = link) { response: Response<UrlResponseModel>? ->
            if (findNavController().currentDestination?.id != R.id.homeFragment) return@getByUrl
            // A null response falls into the else branch, which only hides the spinner.
            when (response?.status) {
                Response.Status.SUCCESS -> {
                    view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                    val myResponse: UrlResponseModel? = response.data
                    if (myResponse != null) {
                        navigateToFragment(responseModel = myResponse)
                    }
                }
                Response.Status.LOADING ->{
                    view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
                }
                else ->{
                    view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard(this, view)
        // The badge shows only when more than one global filter is set: a size of 1 gives GONE, a
        // size of 2 gives VISIBLE, and the count text is set to "1" in every case.
        val globalFilterCount = mainViewModel.getGlobalFilter().size
        this.view?.findViewById<Group>(R.id.gp_badge)?.visibility = if (globalFilterCount > 1)
            View.VISIBLE else
            View.GONE
        this.view?.findViewById<TextView>(R.id.text_filter_count)?.text = "1"
        mainViewModel.getUserInfo().observe(
            viewLifecycleOwner
        ) { user: User? ->
            if (mainViewModel.checkAuthenticated() && !mainViewModel.isGuest()) {
                if (user == null) {
                    this.view?.findViewById<TextView>(R.id.text_log_in)?.visibility = View.GONE
                } else {
                    this.view?.findViewById<TextView>(R.id.text_log_in)?.text = getFirstName(user)
                    this.view?.findViewById<TextView>(R.id.text_log_in)?.visibility = View.VISIBLE
                }
            } else
                this.view?.findViewById<TextView>(R.id.text_log_in)?.visibility = View.GONE
        }
        // The adapter is null only on the first view creation, because the cached myView keeps the
        // adapter afterwards.
        if (this.view?.findViewById<ViewPager2>(R.id.vp_product_type)?.adapter == null) {
            // Starts on IO, but updateViewPagerUi immediately launches on Main, so all view work
            // happens on the main thread.
            GlobalScope.launch(Dispatchers.IO) {
                updateViewPagerUi()
            }
        }
        // Tapping the goal text switches the bottom navigation to the account tab.
        this.view?.findViewById<TextView>(R.id.text_goal)?.setOnClickListener {
            if (isAdded) {
                val navigationView = (requireActivity() as MainActivity)
                    .findViewById<BottomNavigationView>(R.id.bottom_navigation_view_main)
                navigationView.selectedItemId = R.id.accountGraph
            }
        }
    }

    /**
     * Does nothing when content is null or systemName is neither "Authority" nor "Product";
     * content is turned into a string and parsed with Gson into the matching model.
     */
    private fun navigateToFragment(responseModel: UrlResponseModel) {
        if (responseModel.content != null) {
            if (responseModel.systemName == "Authority") {
                // A missing authority id becomes "" in the attribute passed on; name and picture
                // stay nullable.
                val authority: Authority? =
                    responseModel.content?.let {
                        GsonBuilder().create()
                            .fromJson<Authority>(it.toString(), object : TypeToken<Authority>() {}.type)
                    }
                findNavController().navigate(
                    HomeFragmentDirections.actionHomeFragmentToAuthorLandFragment(
                        ProductObjectAttribute(
                            "",
                            authority?.name,
                            "Authority",
                            authority?.id ?: "",
                            false,
                            true,
                            authority?.pictureUrl
                        )
                    )
                )
            } else if (responseModel.systemName == "Product") {
                // Only the type name "Audio Book" opens the audio landing screen; any other
                // product type opens the book landing screen, and the id passed on is null if
                // parsing gives null.
                if (responseModel.typeName == "Audio Book")
                    findNavController().navigate(
                        HomeFragmentDirections.actionHomeFragmentToAudioLandFragment(
                            responseModel.content?.let {
                                GsonBuilder().create()
                                    .fromJson<Product>(it.toString(), object : TypeToken<Product>() {}.type)
                            }?.id
                        )
                    )
                else
                    findNavController().navigate(
                        HomeFragmentDirections.actionHomeFragmentToBookLandFragment2(
                            responseModel.content?.let {
                                GsonBuilder().create()
                                    .fromJson<Product>(it.toString(), object : TypeToken<Product>() {}.type)
                            }?.id
                        )
                    )
            }
        }
    }

    private fun updateViewPagerUi() {
        GlobalScope.launch(Dispatchers.Main) {
            // Swiping is disabled, so pages change only through the tabs; with three tabs and an
            // offscreen limit of 2, every page stays created from any position, and isSaveEnabled
            // false keeps the pager from saving its own state.
            view?.findViewById<ViewPager2>(R.id.vp_product_type)?.orientation =
                ViewPager2.ORIENTATION_HORIZONTAL
            view?.findViewById<ViewPager2>(R.id.vp_product_type)
                ?.adapter = homeProductTypePagerAdapter
            view?.findViewById<ViewPager2>(R.id.vp_product_type)?.isSaveEnabled = false
            view?.findViewById<ViewPager2>(R.id.vp_product_type)?.isUserInputEnabled = false
            view?.findViewById<ViewPager2>(R.id.vp_product_type)?.offscreenPageLimit = 2
            view?.findViewById<TabLayout>(R.id.tbl_product_type)?.let {
                // Maps position 0 to "All", 1 to e-book and every other position to audio book,
                // setting both the visible title and the content description; attach links tabs
                // and pages.
                TabLayoutMediator(
                    it,
                    this@HomeFragment.view?.findViewById<ViewPager2>(R.id.vp_product_type)!!
                ) { tab, position ->
                    tab.text = when (position) {
                        0 -> {
                            tab.contentDescription = "All"
                            resources.getString(R.string.all)
                        }
                        1 -> {
                            tab.contentDescription = "EBook"
                            resources.getString(R.string.epub)
                        }
                        else -> {
                            tab.contentDescription = "Audio Book"
                            resources.getString(R.string.audio_book)
                        }
                    }
                }.attach()
            }
            // The guide starts only when the third tab exists and has a view, then anchors its
            // steps on the goal text, the filter text and the first tab.
            view?.findViewById<TabLayout>(R.id.tbl_product_type)?.getTabAt(2)
                ?.let {
                    if (it.view != null && isAdded) {
                        tapTargetView(
                            Pair(
                                getString(R.string.tap_target_daily_reading),
                                view?.findViewById<TextView>(R.id.text_goal)
                            ),
                            Pair(
                                getString(R.string.tap_target_select_filter), view?. findViewById<TextView>(R.id.text_filter)
                            ),
                            Pair(getString(R.string.tap_target_book_type),this@HomeFragment.view?.findViewById<TabLayout>(R.id.tbl_product_type)!!.getTabAt(0)?.view!!)
                        )
                    }
                }
            // The bottom sheet calls back with the chosen filters; a non-null list refreshes the
            // badge and is pushed to the pager adapter, while null leaves everything unchanged.
            view?.findViewById<TextView>(R.id.text_filter)?.let {
                it.setOnClickListener {
                    HomeGlobalFilterBottomSheetFragment { filters: ArrayList<SearchFilterX>? ->
                        if (filters != null) {
                            val globalFilterCount = mainViewModel.getGlobalFilter().size
                            this@HomeFragment.view?.findViewById<Group>(R.id.gp_badge)?.visibility =
                                if (globalFilterCount > 1)
                                    View.VISIBLE else
                                    View.GONE
                            this@HomeFragment.view?.findViewById<TextView>(R.id.text_filter_count)?.text =
                                "1"
                            homeProductTypePagerAdapter.setGlobalFilter(filters)
                        }
                    }.show(
                        parentFragmentManager,
                        "StupidFilter"
                    )
                }
            }
            // Syncs the badge once at setup, using the same more-than-one rule as onViewCreated.
            val globalFilterCount = mainViewModel.getGlobalFilter().size
            this@HomeFragment.view?.findViewById<Group>(R.id.gp_badge)?.visibility =
                if (globalFilterCount > 1)
                    View.VISIBLE else
                    View.GONE
            this@HomeFragment.view?.findViewById<TextView>(R.id.text_filter_count)?.text =
                "1"
        }
    }

    /**
     * On logout, rebuilds the filter list from the view-model flags: the free filter wins when
     * set, otherwise the has-content filter is added if set, otherwise the list stays empty; it
     * then clears and hides the login label.
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val filters = ArrayList<SearchFilterX>()
            if (mainViewModel.getIsFreeFilterStatus()) {
                filters.add(SearchFilterX.IS_FREE_FILTER())
            } else if (mainViewModel.getGlobalHasContentFilterStatus())
                filters.add(SearchFilterX.HAS_CONTENT_FILTER())
            homeProductTypePagerAdapter.setGlobalFilter(filters)
            this@HomeFragment.view?.findViewById<TextView>(R.id.text_log_in)
                ?.setVisibility(View.GONE)
            this@HomeFragment.view?.findViewById<TextView>(R.id.text_log_in)?.text = ""
            val globalFilterCount = mainViewModel.getGlobalFilter().size
            // Here any stored global filter shows the badge: a size of 0 gives GONE, a size of 1
            // gives VISIBLE.
            this@HomeFragment.view?.findViewById<Group>(R.id.gp_badge)?.visibility =
                if (globalFilterCount > 0)
                    View.VISIBLE else
                    View.GONE
            this@HomeFragment.view?.findViewById<TextView>(R.id.text_filter_count)?.text =
                "1"
        }
    }

    /**
     * Builds "gained from target" from the total and target durations; missing durations count as
     * "0", and if either string is null, empty or "0", the placeholder amount text is shown
     * instead.
     */
    private fun updateGoalUi() {
        if (isAdded) {
            val world = if (goal?.goalDurationInMilliseconds != null) {
                goal?.goalDurationInMilliseconds?.let { GoalCalculator.milliSecondToString(
                    requireContext(), it
                ) }
            } else "0"
            val gained =if (goal?.totalDurationInMilliseconds!= null) {
                goal?.totalDurationInMilliseconds?.let {
                    GoalCalculator.milliSecondToString(requireContext(),
                        it
                    )
                }
            }else "0"
            // For example, a formatted total "10 min" and a target "30 min" give "10 min" + from +
            // "30 min", while a target of "0" gives the placeholder.
            val text =
                if (!world.isNullOrEmpty() && !gained.isNullOrEmpty() && world != "0" && gained != "0")
                    "$gained ${getString(R.string.from)} $world"
                else getString(R.string.amount_reading)

            view?.findViewById<TextView>(R.id.text_goal)?.let {
                it.visibility = View.VISIBLE
                it.text = text
            }
        }
    }

    /**
     * The fragment is still attached during onDestroy, so requireContext inside
     * unRegisterSelectedBroadcast has a context to use.
     */
    override fun onDestroy() {
        super.onDestroy()
        unRegisterSelectedBroadcast()
    }

    private fun registerSelectedBroadcast() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            mBroadcastReceiver,
            IntentFilter().apply {
                addAction("BROADCAST_LOGOUT")
            })
    }

    private fun unRegisterSelectedBroadcast() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(mBroadcastReceiver)
    }

    // Shows the onboarding guide once, unless it was already shown
    private fun tapTargetView(vararg tapTargetPairs: Pair<String, View?>) {
        // Runs only while the persisted install-guide flag is unset and nothing has started in
        // this instance; the flag is set only after a non-null sequence starts, so a null result
        // leaves later calls free to try again.
        if (!mainViewModel.getInstallGuid() && tapTarget == null) {
            CoroutineScope(Dispatchers.Main).launch {
                val tapTargetSequence = createTapTargetView(
                    requireActivity(),
                    *tapTargetPairs
                )
                if (tapTargetSequence != null) {
                    Log.d("TAG", "updateViewPagerUi: tapTarget: ${tapTargetPairs.size}")

                    tapTarget = tapTargetSequence
                    tapTarget?.start()
                    mainViewModel.setInstallGuid()
                }
            }
        }
    }
}
