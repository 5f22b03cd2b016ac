package com.elsavik.ui.account.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.elsavik.R
import com.elsavik.model.Goal
import com.elsavik.model.User
import com.elsavik.model.response.Response
import com.elsavik.network.user.PurchasedPlan
import com.elsavik.ui.account.adapter.GoalProductReportAdapter
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.utils.BarChartWeekFormatter
import com.elsavik.utils.CustomCombineChartRenderer
import com.elsavik.utils.GoalBarDataSet
import com.elsavik.utils.GoalCalculator
import com.elsavik.utils.TimeChartFormatter
import com.elsavik.utils.calculateAudioGoal
import com.elsavik.utils.calculateEpubGoal
import com.elsavik.utils.getAttrColor
import com.elsavik.utils.hideKeyboard
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.goal.GoalViewModel
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.user.UserViewModel
import dagger.android.support.DaggerFragment
import im.crisp.sdk.Crisp
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.backgroundResource
import android.content.SharedPreferences

/**
 * Shows the signed-in user's profile, a weekly goal chart and a per-product goal report.
 * Unauthenticated users are sent to sign-in (the graph's action named for sign-up leads there)
 * from onStart and from the token observer.
 */
class AccountFragment : DaggerFragment() {

    /**
     * Dagger fills the injected fields when the fragment attaches, so they can be read from
     * onCreate onward.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var mainViewModel: MainViewModel

    /**
     * Builds both view models in onCreate. They are scoped to this fragment's viewModelStore, so
     * each view recreation gets the same instances back.
     */
    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory

    lateinit var goalProductReportAdapter: GoalProductReportAdapter
    lateinit var userViewModel: UserViewModel
    lateinit var goalViewModel: GoalViewModel

    /**
     * Holds the last user emitted by getUserInfo, so that updateUi can fill the profile again on a
     * recreated view without waiting for a new emission.
     */
    var user: User? = null
    /**
     * Replaced by a fresh copy of the list on every SUCCESS response from purchasedPlansLiveData.
     */
    private var purchasedPlanList: MutableList<PurchasedPlan> = arrayListOf()
    var goalTodayCall = false
    /**
     * Both week totals are set only by getWeekAllTime. They are empty when the week's summed time
     * is zero or the fragment is detached.
     */
    private var weekTimeAudio: CharSequence? = null
    private var weekTimeEbook: CharSequence? = null
    /**
     * Holds the per-day summaries that the bars and the product report are drawn from. It stays
     * null until a report with at least one summary, or the goal LiveData, supplies a list.
     */
    var weekGoals: ArrayList<Goal>? = null
    /**
     * Starts as the library graph id. The product click listener then overwrites it with 1 when
     * the bottom navigation was on homeGraph and 2 otherwise, and sendMessage sends it as "navId".
     */
    private var graphId = R.id.libraryGraph
    /**
     * Holds the daily goal in milliseconds. -1 means not yet known: updateUi skips drawing while
     * it is -1, and isUpdated treats any received goal as a change.
     */
    private var currentGoal: Long = -1L
    companion object {
        private var PICK_PHOTO = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    /**
     * The view models are created here, before onViewCreated, because observer and the
     * authentication check there both need them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userViewModel =
            ViewModelProvider(viewModelStore, viewModelProvidersFactory).get(UserViewModel::class.java)
        goalViewModel =
            ViewModelProvider(viewModelStore, viewModelProvidersFactory).get(GoalViewModel::class.java)
    }

    /**
     * observer runs first so that its LiveData observers are tied to this view's lifecycle before
     * any drawing. configUi and updateUi run only for an authenticated user, and onStart handles
     * everyone else.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observer()
        val goalWeeklyChart = view.findViewById<CombinedChart>(R.id.goal_weekly_chart)
        // An empty no-data text keeps the chart blank until setGoal gives it data.
        goalWeeklyChart.setNoDataText("")
        // The adapter belongs to the fragment instance and is created once; goalConfig attaches it
        // and the chart renderer to every new view.
        if (!this::goalProductReportAdapter.isInitialized) {
            goalProductReportAdapter = GoalProductReportAdapter()
        }
        goalConfig()
        setGoalViewShadow()
        // Registers the plan observers on every new view, because observers tied to
        // viewLifecycleOwner are removed with the old view.
        getPurchasedPlanList()
        hideKeyboard(view)
        if (userViewModel.checkAuthenticated()) {
            configUi()
            updateUi()
        }

    }

    /**
     * Picks the dark shadow drawable when MainActivity reports "THEME_DARK" and the light one
     * otherwise. The cast requires the host activity to be MainActivity and throws if it is not.
     */
    private fun setGoalViewShadow() {
        view?.findViewById<View>(R.id.view_goal_audio_shadow)?.apply {
            backgroundResource =
                if ((requireActivity() as MainActivity).getVirtualTheme(requireActivity().resources.configuration) == "THEME_DARK") {
                    R.drawable.profile_box_shadow_dark
                } else {
                    R.drawable.profile_box_shadow_light
                }
        }

        view?.findViewById<View>(R.id.view_goal_ebook_shadow)?.apply {
            backgroundResource =
                if ((requireActivity() as MainActivity).getVirtualTheme(requireActivity().resources.configuration) == "THEME_DARK") {
                    R.drawable.profile_box_shadow_dark
                } else {
                    R.drawable.profile_box_shadow_light
                }
        }
    }

    /**
     * Restores what the fields already hold onto a recreated view. The chart is redrawn only when
     * both a goal and a week list are known.
     */
    private fun updateUi() {
        user?.let { updateUser(it) }
        if (currentGoal != -1L && weekGoals != null) {
            setGoal(currentGoal)
        }
        view?.findViewById<TextView>(R.id.text_audio_goal_time)?.text = weekTimeAudio
        view?.findViewById<TextView>(R.id.text_book_goal_time)?.text = weekTimeEbook
    }

    /**
     * The listeners are attached from a coroutine posted to the main thread, so they are set on a
     * later main-loop pass rather than within this call.
     */
    private fun configUi() {
        GlobalScope.launch(context = Dispatchers.Main) {
            view?.findViewById<ImageButton>(R.id.image_button_menu)?.setOnClickListener {
                // Ignores taps once the controller is no longer on this fragment, so a quick
                // second tap does not run this fragment's action from another destination.
                if (findNavController().currentDestination?.id != R.id.accountFragment) return@setOnClickListener
                findNavController().navigate(
                    AccountFragmentDirections.actionAccountFragmentToMainSettingFragment()
                )
            }

            view?.findViewById<TextView>(R.id.text_buy_plan)?.setOnClickListener {
                if (findNavController().currentDestination?.id != R.id.accountFragment) return@setOnClickListener
                findNavController().navigate(
                    AccountFragmentDirections.actionAccountFragmentToPlansFragment()
                )
            }

            view?.findViewById<TextView>(R.id.text_set_goal)?.setOnClickListener {

                // The sheet opens with the current goal. Its listener receives the new goal in
                // milliseconds, stores it in both this fragment and the view model, sends it
                // through goalViewModel.setGoal and closes the sheet; the listener itself draws
                // nothing.
                val bottomSheetFragment = SetGoalBottomSheetFragment(currentGoal)
                bottomSheetFragment.setGoalListener = {
                    currentGoal = it
                    goalViewModel.currentGoal = currentGoal

                    goalViewModel.setGoal(currentGoal)

                    bottomSheetFragment.dismiss()
                }

                bottomSheetFragment.show(parentFragmentManager, "setGoal")
            }
        }
    }

    /**
     * Reports a change when the goal differs, when the list sizes differ, or when any day's
     * duration differs at the same index. Two null lists count as equal. A null old list against a
     * 7-item new list gives a null size against 7, which counts as changed.
     */
    private fun isUpdated(newTime: Long, newWeekGoals: ArrayList<Goal>?): Boolean {
        if (newTime != currentGoal) { return true }
        if (newWeekGoals?.size != weekGoals?.size) { return true }
        newWeekGoals?.forEachIndexed { index, goal -> if (goal.totalDurationInMilliseconds != weekGoals?.get(index)?.totalDurationInMilliseconds) return true }
        return false
    }

    /**
     * The coroutine runs after this call returns, so isAdded is checked inside it. The renderer
     * with radius 10 and the adapter setup are applied to whichever view exists at that moment.
     */
    private fun goalConfig() {
        GlobalScope.launch(context = Dispatchers.Main) {
            /*set chart Config*/
            if (isAdded) {
                if (view?.findViewById<CombinedChart>(R.id.goal_weekly_chart) != null) {
                    val goalWeeklyChart = requireView().findViewById<CombinedChart>(R.id.goal_weekly_chart)
                    val customCombineChartRenderer = CustomCombineChartRenderer(
                        goalWeeklyChart,
                        goalWeeklyChart.animator,
                        goalWeeklyChart.viewPortHandler
                    )
                    customCombineChartRenderer.setRadius(10)
                    goalWeeklyChart.setRenderer(customCombineChartRenderer)
                }
                /*set Goal Report Adapter Config*/
                val rvGoalReportProducts = view?.findViewById<RecyclerView>(R.id.rv_goal_report_products)
                rvGoalReportProducts?.adapter = goalProductReportAdapter
                // Gives this list its own recycled view pool instead of sharing one with other
                // lists.
                rvGoalReportProducts?.setRecycledViewPool(RecyclerView.RecycledViewPool())
                rvGoalReportProducts?.layoutManager = LinearLayoutManager(requireContext())
                // A product tap records which tab was active, switches the bottom navigation to
                // the library tab and broadcasts the tapped product's id as "homeEpub".
                goalProductReportAdapter.onClickListener = {

                    graphId =  (requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId.let {
                        when (it) {
                            R.id.homeGraph -> 1
                            else -> 2
                        }
                    }

                    (requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId = R.id.libraryGraph

                    sendMessage(homeEpub = it.id)
                }
            }
        }
    }

    /**
     * Builds seven bars with x from 1 to 7, Saturday first, matched on the summaryDay strings. A
     * missing day gives 0. For example, 1,800,000 ms under a minute label gives a bar of 30.
     */
    private fun getBarEntries(setGoalTimeStamp: Long): ArrayList<BarEntry> {
        val entries: ArrayList<BarEntry> = arrayListOf()
        val goalTimeRange = getString(
            GoalCalculator.calculateGoalTimeRange(requireContext().applicationContext, setGoalTimeStamp)
        )
        // The label is compared with the minute and second unit strings, as in setGoal. Any other
        // label falls back to hours.
        val timeUnit = when (goalTimeRange) {
            getString(R.string.m) -> DateUtils.MINUTE_IN_MILLIS
            getString(R.string.s) -> DateUtils.SECOND_IN_MILLIS
            else -> DateUtils.HOUR_IN_MILLIS
        }.toFloat()
        // firstOrNull takes only the first summary for each day name, so later duplicates of that
        // day are not counted.
        entries.add(BarEntry(1f, (weekGoals?.firstOrNull { it.summaryDay == "Sat" }?.totalDurationInMilliseconds ?: 0L).toFloat() / timeUnit))
        entries.add(BarEntry(2f, (weekGoals?.firstOrNull { it.summaryDay == "Sun" }?.totalDurationInMilliseconds ?: 0L).toFloat() / timeUnit))
        entries.add(BarEntry(3f, (weekGoals?.firstOrNull { it.summaryDay == "Mon" }?.totalDurationInMilliseconds ?: 0L).toFloat() / timeUnit))
        entries.add(BarEntry(4f, (weekGoals?.firstOrNull { it.summaryDay == "Tue" }?.totalDurationInMilliseconds ?: 0L).toFloat() / timeUnit))
        entries.add(BarEntry(5f, (weekGoals?.firstOrNull { it.summaryDay == "Wed" }?.totalDurationInMilliseconds ?: 0L).toFloat() / timeUnit))
        entries.add(BarEntry(6f, (weekGoals?.firstOrNull { it.summaryDay == "Thu" }?.totalDurationInMilliseconds ?: 0L).toFloat() / timeUnit))
        entries.add(BarEntry(7f, (weekGoals?.firstOrNull { it.summaryDay == "Fri" }?.totalDurationInMilliseconds ?: 0L).toFloat() / timeUnit))
        return entries
    }

    /**
     * Sets the plan button text from the plan list and keeps the purchased plans in
     * purchasedPlanList. Both observers stop with the view.
     */
    private fun getPurchasedPlanList() {
        if (!isAdded) { return }
        val liveData = userViewModel.getPlans(10, 0)
        liveData?.observe(viewLifecycleOwner, {
            // Runs only when more than one plan is returned and the API level is 24 or higher.
            // Each plan except the one with the fixed id overwrites the button text, so the last
            // such plan in the list decides whether the text shows an active subscription.
            if (it.size > 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                for (i in it) {
                    if (i.id == "6002bfb56e569cbeb2cffa5f") {
                        continue
                    }
                    view?.findViewById<TextView>(R.id.text_buy_plan)?.text =
                        if (i.alreadyPurchased == true) getString(R.string.active_subscription)
                        else resources.getString(R.string.purchase_subscription)
                }
            }
        })

        userViewModel.purchasedPlansLiveData.observe(viewLifecycleOwner, { response ->
            when (response.status) {
                // On success, the received list is copied into purchasedPlanList and each plan is
                // passed to setPlans in order.
                Response.Status.SUCCESS -> {
                    try {
                        val range = response.data?.let { data ->
                            purchasedPlanList = data.toMutableList()
                            data
                        }
                        range?.forEach {
                            setPlans(it)
                        }
                    } catch (ignored:Exception){}
                }

                Response.Status.ERROR -> { }
                Response.Status.LOADING -> { }
                else -> { }
            }
        })
    }

    private fun setPlans(plan: PurchasedPlan) {}

    /**
     * Connects four sources: the week report callback, the goal LiveData that the same call
     * returns, the user info and the token status. All LiveData observers are tied to
     * viewLifecycleOwner.
     */
    private fun observer() {
        if (!isAdded) { return }
        // The callback always refreshes the two week totals. With no summaries, it draws the goal
        // over the existing weekGoals and keeps them unchanged. Otherwise it replaces weekGoals
        // and redraws only when isUpdated finds a change.
        goalViewModel.getGoalWeekReport { response ->
            getWeekAllTime(response?.summaries)
            view?.findViewById<TextView>(R.id.text_audio_goal_time)?.text = weekTimeAudio
            view?.findViewById<TextView>(R.id.text_book_goal_time)?.text = weekTimeEbook

                if (!this.isAdded) { return@getGoalWeekReport }
                val newGoal = response?.summaries?.size ?: 0
                val goalPref = response?.ebookGoalDuration
                if (newGoal <= 0) {
                    // A missing or zero goal falls back to 10 minutes: 60,000 ms × 10 = 600,000
                    // ms.
                    currentGoal = if (goalPref == null || goalPref == 0L) DateUtils.MINUTE_IN_MILLIS * 10 else goalPref
                    setGoal(currentGoal)
                    return@getGoalWeekReport
                }
                // A missing goal is compared as 0, which never equals the 600,000 ms default
                // stored afterwards, so such responses always count as changed.
                if (isUpdated(goalPref ?: 0L, response?.summaries)) {
                    weekGoals = response?.summaries
                    currentGoal = if (goalPref == null || goalPref == 0L) DateUtils.MINUTE_IN_MILLIS * 10 else goalPref
                    setGoal(currentGoal)
                }

        }?.observe(viewLifecycleOwner,  { newGoal ->
            Log.d("TAG", "observer: newGoal: ${newGoal?.size}")
            // The emitted list is copied into a new ArrayList, so weekGoals does not hold the
            // emitted object itself.
            val goalList = arrayListOf<Goal>()
            goalList.addAll(newGoal)

            getWeekAllTime(goalList)
            view?.findViewById<TextView>(R.id.text_audio_goal_time)?.text = weekTimeAudio
            view?.findViewById<TextView>(R.id.text_book_goal_time)?.text = weekTimeEbook

            // Here the goal comes from the view model rather than the response, again falling back
            // to 10 minutes when it is 0.
            val goalPref = goalViewModel.currentGoal
            currentGoal = if (goalPref == 0L) DateUtils.MINUTE_IN_MILLIS * 10 else goalPref

            if (!this.isAdded) { return@observe }
            weekGoals = goalList
            setGoal(currentGoal)
        })

        // Each emitted user is stored and shown. Its email, avatar and name are passed to the
        // Crisp chat SDK, skipping any that are null.
        userViewModel.getUserInfo().observe(viewLifecycleOwner, {
                user = it
            user?.let { it1 -> updateUser(it1) }
            it?.email?.let { it1 -> Crisp.User.setEmail(it1) }
            it?.avatarUrl?.let { it1 -> Crisp.User.setAvatar(it1) }
            it?.name?.let { it1 -> Crisp.User.setNickname(it1) }
        })

        // Leaves for sign-in only when the token status is ERROR, the user is no longer
        // authenticated, and this fragment is still the current destination.
        userViewModel.token.observe(viewLifecycleOwner, {
            if (it.status == Response.Status.ERROR && !userViewModel.checkAuthenticated())
                if (view?.findNavController()?.currentDestination?.id == R.id.accountFragment) {
                    view?.findNavController()?.navigate(
                        AccountFragmentDirections.actionAccountFragmentToSignUpFragment()
                    )
                }
        })
    }

    /**
     * The sum over all summaries, with null durations counted as 0, only decides whether the
     * totals are empty. The displayed values come from calculateAudioGoal and calculateEpubGoal
     * over the same list.
     */
    private fun getWeekAllTime(newWeekGoals: ArrayList<Goal>?) {
        var weekTime = 0L
        newWeekGoals?.forEach {
            weekTime+=(it.totalDurationInMilliseconds ?: 0L)
        }
        weekTimeAudio = if (isAdded) {
            if (weekTime == 0L) { "" }
            else {
                GoalCalculator.milliSecondToString(requireContext(), newWeekGoals?.calculateAudioGoal() ?: 0)
            }
        } else {
            ""
        }
        weekTimeEbook = if (isAdded) {
            if (weekTime == 0L) { "" }
            else {
                GoalCalculator.milliSecondToString(
                    requireContext(),
                    newWeekGoals?.calculateEpubGoal() ?: 0
                )
            }
        } else {
            ""
        }
    }

    /**
     * Draws the goal label, the bars, the dashed goal line and the product report on the main
     * thread. Any exception is only logged, which leaves the chart as far as it got.
     */
    private fun setGoal(setGoalTimeStamp: Long) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The label reads goalViewModel.currentGoal, not the argument, converted to
                // seconds: 600,000 ms becomes 600 before convertSecondToHour.
                view?.findViewById<TextView>(R.id.text_current_goal)?.text = resources.getString(
                    R.string.your_daily_goal,
                    GoalCalculator.convertSecondToHour(goalViewModel.currentGoal.toInt() / 1000)
                )
                view?.findViewById<CombinedChart>(R.id.goal_weekly_chart)?.apply {
                    visibility = View.VISIBLE
                    val lineEntries = getBarEntries(setGoalTimeStamp)
                    val numberOfDay = GoalCalculator.getNumberOfDay()
                    val goalBarDataSet = GoalBarDataSet(lineEntries, "", numberOfDay)
                    goalBarDataSet.setColors(
                        getAttrColor(this@AccountFragment, R.attr.colorAccentMedium, "#364d71"),
                        Color.parseColor("#fd9843")
                    )
                    goalBarDataSet.setValueTextColor(
                        getAttrColor(this@AccountFragment, R.attr.colorAccentMedium, "#364d71")
                    )
                    goalBarDataSet.valueTextSize = 16f
                    description.isEnabled = false
                    animateY(500)
                    // Creating the barData and lineData at the same time to show both in the chart
                    val barData = BarData(goalBarDataSet)
                    // With bars one x unit apart, a width of 0.5 leaves half a unit of space
                    // between bars.
                    barData.barWidth = 0.5f
                    barData.setDrawValues(false)
                    barData.isHighlightEnabled = false
                    val combinedData = CombinedData()
                    combinedData.setData(barData)
                    // The dashed goal line is drawn only when a goal is set, in the unit of the
                    // bars: a 5,400,000 ms goal in an hour range is drawn at 1.5.
                    if (goalViewModel.currentGoal != 0L && isAdded) {
                        val timeUnit =
                            when (getString(GoalCalculator.calculateGoalTimeRange(requireContext().applicationContext, setGoalTimeStamp))) {
                                getString(R.string.m) -> DateUtils.MINUTE_IN_MILLIS
                                getString(R.string.s) -> DateUtils.SECOND_IN_MILLIS
                                else -> DateUtils.HOUR_IN_MILLIS
                            }
                        combinedData.setData(
                            generateLineData(setGoalTimeStamp.toFloat() / timeUnit)
                        )
                    }
                    this@apply.data = combinedData
                    setDrawGridBackground(false)
                    xAxis.setDrawGridLines(false)
                    xAxis.setDrawAxisLine(false)
                    axisRight.setDrawAxisLine(false)
                    axisRight.setDrawLabels(false)
                    axisLeft.setDrawAxisLine(false)
                    axisRight.setDrawGridLines(false)
                    axisLeft.gridColor = getAttrColor(
                        this@AccountFragment,
                        R.attr.colorGridLine,
                        "#f6f8fc"
                    )
                    axisLeft.gridLineWidth = 2f
                    setScaleEnabled(false)
                    xAxis.position = XAxis.XAxisPosition.BOTTOM
                    // The day names are in the same Saturday-first order as the x values from
                    // getBarEntries, so each label sits under its bar.
                    xAxis.valueFormatter = BarChartWeekFormatter(getDayNames())
                    axisLeft.valueFormatter =
                        TimeChartFormatter(
                            getString(GoalCalculator.calculateGoalTimeRange(requireContext().applicationContext, setGoalTimeStamp))
                        )
                    // Granularity and the axis top come from the goal. The top may be raised below
                    // once the bars are known.
                    axisLeft.granularity =
                        GoalCalculator.calculateGoalChunks(setGoalTimeStamp)
                    axisLeft.axisMinimum = 0f
                    axisLeft.axisMaximum = GoalCalculator.calculateMaxGoalXAxis(setGoalTimeStamp)
                    xAxis.granularity = 1f
                    // The range from 0.5 to 7.5 keeps the bars at 1 to 7 fully inside the chart
                    // and matches the ends of the goal line.
                    xAxis.axisMaximum = 7.5f
                    xAxis.axisMinimum = 0.5f
                    legend.isEnabled = false
                    legend.isEnabled = false
                    setNoDataText("")
                    // resources.getFont needs API 26, so the font and the axis text colours are
                    // set only from that level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        axisLeft.typeface = resources.getFont(R.font.dana_fa_num_light)
                        xAxis.setTextColor(
                            getAttrColor(this@AccountFragment, R.attr.colorBase1, "#9eb0bf")
                        )
                        axisLeft.setTextColor(
                            getAttrColor(this@AccountFragment, R.attr.colorAccentMedium, "#364d71")
                        )
                    }
                    weekGoals?.let { it1 ->
                        setGoalReportAdapter(it1)
                        // Raises the top of the axis to fit whichever is larger, the busiest day's
                        // bar or the goal, both in the unit of the bars.
                        axisLeft.axisMaximum = max(
                            GoalCalculator.calculateMaxGoalXAxis(setGoalTimeStamp),
                            lineEntries.maxOf { it.y }
                        )
                        if (!isAdded) {
                            return@let
                        }
                        // The growth percentage is cut to a whole number by toInt, so 12.7 is
                        // shown as "12%".
                        val i = goalViewModel.calculateGrowText(requireContext().applicationContext, it1).toInt()
                        view?.findViewById<TextView>(R.id.text_grow)?.text = getString(R.string.more_read_than_yesterday, "$i%")
                    }
                }
            } catch (e: Exception) {
                Log.d("TAG", "setGoal: errrrrrr ")
            }


        }
    }

    private fun getDayNames(): List<String> {
        return listOf(
            getString(R.string.sat),
            getString(R.string.sun),
            getString(R.string.mon),
            getString(R.string.tue),
            getString(R.string.wed),
            getString(R.string.thu),
            getString(R.string.fri),
        )
    }

    /**
     * Builds eight points at x = 0.5, 1.5, …, 7.5, all at the goal height. This gives a flat
     * dashed line, 10 on and 10 off, across the full x range on the left axis.
     */
    private fun generateLineData(goalDuration: Float): LineData {
        val d = LineData()
        val entries: ArrayList<Entry> =
            ArrayList()
        for (index in 0..7) {
            entries.add(Entry(index + 0.5f, goalDuration))
        }
        val set = LineDataSet(entries, "Line DataSet").apply {
            this.color = Color.parseColor("#fd9843")
            lineWidth = 1f
            mode = LineDataSet.Mode.LINEAR
            setDrawValues(false)
            setDrawCircles(false)
            isHighlightEnabled = false
            enableDashedLine(10f, 10f, 0f)
            this.valueTextSize = 10f
            this.valueTextColor = Color.rgb(240, 238, 70)
            this.axisDependency = YAxis.AxisDependency.LEFT
        }
        d.addDataSet(set)
        return d
    }

    /**
     * Hands the current week list to the adapter, so the product report follows each redraw of the
     * chart.
     */
    private fun setGoalReportAdapter(goals: ArrayList<Goal>) {
        goalProductReportAdapter.setGoals(goals)
    }

    /**
     * Fills the profile on the main thread. Glide circle-crops the avatar, keeps the transformed
     * image in its disk cache and fades it in over 300 ms.
     */
    private fun updateUser(user: User) {
        GlobalScope.launch(Dispatchers.Main) {
            view?.findViewById<TextView>(R.id.text_email)?.text = user.email
            view?.findViewById<TextView>(R.id.text_name)?.text = user.name
            view?.findViewById<ImageView>(R.id.img_avatar)?.let {
                Glide.with(requireContext())
                    .load(user.avatarUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(it)
            }
        }
    }

    /**
     * Runs on every start, so returning to this fragment while signed out leaves for sign-in. The
     * destination check avoids navigating when the controller is already elsewhere.
     */
    override fun onStart() {
        super.onStart()
        if (!userViewModel.checkAuthenticated()) {
            if (view?.findNavController()?.currentDestination?.id == R.id.accountFragment) {
                view?.findNavController()?.navigate(
                    AccountFragmentDirections.actionAccountFragmentToSignUpFragment()
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sends a local broadcast, delivered only inside this app, with the sample and home product
     * ids and graphId as "navId". Callers in this class pass only homeEpub, so "sampleEpub" is
     * sent as null.
     */
    private fun sendMessage(sampleUri: String? = null, homeEpub: String? = null) {
        if (!isAdded) {
            return
        }
        val intent = Intent("BROADCAST_PLAY_AUDIO_BOOK")

        intent.putExtra("sampleEpub", sampleUri)

        intent.putExtra("homeEpub", homeEpub)

        intent.putExtra("navId", graphId)

        LocalBroadcastManager.getInstance(requireContext().applicationContext).sendBroadcast(intent)

    }
}
