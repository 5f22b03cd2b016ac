/*
 * Runs MainActivity under Robolectric through the home screen's journeys: the tabs' back stacks,
 * shared links, the three type tabs, refresh and offline errors, the header, the filter sheet,
 * banners, the more links and a card's library button. Before each test TestHost.newProcess()
 * runs, and most tests then call startHome(). until() wraps TestHost.idleUntil and turns a
 * time-out into an AssertionError that describes where the app stands. Views are reached as a user
 * meets them: row() and item() scroll a RecyclerView to a position and idle the looper before
 * asking for its view holder. Server state is read or set with raw HTTP posts to
 * TestHost.backend's base URL, and app holds the controller that close() shuts after each test.
 */
package com.elsavik.ui.home

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elsavik.R
import com.elsavik.TestHost
import com.elsavik.model.HomeList
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.ui.home.fragment.AllAuthoritiesFragmentArgs
import com.elsavik.ui.home.fragment.HomeFragment
import com.elsavik.ui.home.fragment.HomePageFragment
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.product.adapter.HomeAdapter2
import com.getkeepsafe.taptargetview.TapTargetView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/**
 * Home and browsing through MainActivity as a user goes, the backend stand-in answering.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Set by launch() or startHome(); close() checks isInitialized because a test can fail before
     * anything has started.
     */
    private lateinit var app: ActivityController<MainActivity>
    /**
     * A getter, so it follows app when restartHome() replaces the controller with a new activity.
     */
    private val activity get() = app.get()

    // ---- getting there ------------------------------------------------------------------------------

    @org.junit.After
    fun close() {
        if (::app.isInitialized) app.close()
    }

    @org.junit.Before
    fun newProcess() = TestHost.newProcess()

    private fun launch(intent: Intent? = null): ActivityController<MainActivity> {
        // The value is discarded; the property is read only so that whatever its getter sets up
        // happens before the activity is built.
        TestHost.backend
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the first screen is laid out when launch returns.
        app = (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)).setup()
        return app
    }

    /** First start: the splash plays out, the intro is skipped, the home rows come from the stand-in. */
    private fun startHome(): ActivityController<MainActivity> {
        app = TestHost.firstStart()
        activity.findViewById<View>(R.id.button_skip).performClick()
        // Both parts are needed, because home can already be the destination before the server's
        // rows have been bound.
        until { dest() == R.id.homeFragment && row(0, "New releases") != null }
        return app
    }

    private fun dest() = activity.navController.currentDestination?.id

    /** TestHost.idleUntil, telling on a time-out where the app stands. */
    private fun until(done: () -> Boolean) = try {
        // A NoSuchElementException from done(), as first() or last() throw on a collection with no
        // match yet, counts as not done, so the wait goes on.
        TestHost.idleUntil { try { done() } catch (e: NoSuchElementException) { false } }
    } catch (e: IllegalStateException) {
        // On a time-out the message names the destination, the shown fragment, its
        // fragment-manager back stack, the reader prefs, the selected tab and every visible text,
        // and keeps the time-out as the cause.
        val prefs = activity.getSharedPreferences("org.readium.r2.settings", Context.MODE_PRIVATE)
        throw AssertionError("timed out at ${activity.navController.currentDestination?.id?.let { activity.resources.getResourceEntryName(it) }} " +
            "(${current()?.javaClass?.simpleName}, fm stack ${current()?.parentFragmentManager?.backStackEntryCount}, prefs ${prefs.all}) " +
            "tab ${activity.resources.getResourceEntryName(selectedTab())}, showing ${screenTexts()}", e)
    }

    /**
     * The nav host's primary navigation fragment is the screen the navigation graph currently
     * shows.
     */
    private fun current(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Runs every task queued on the main looper that is due now; the clock is not moved forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tab(id: Int) {
        // Clicks the bottom bar's item view found by its menu id, as a tap would, and idles so the
        // tab switch completes before the caller goes on.
        activity.binding.bottomNavigationViewMain.findViewById<View>(id).performClick()
        idle()
    }

    private fun selectedTab() = activity.binding.bottomNavigationViewMain.selectedItemId

    private fun setOnline(online: Boolean) {
        val cm = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both the default-network flag and the active NetworkInfo are changed, so a check of
        // either one sees the same state; offline, the active network is null.
        shadowOf(cm).setDefaultNetworkActive(online)
        shadowOf(cm).setActiveNetworkInfo(
            if (online) org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED
            ) else null
        )
    }

    // ---- the home feed --------------------------------------------------------------------------------

    /** The home page of a tab: 0 all, 1 e-books, 2 audiobooks. */
    private fun page(index: Int): HomePageFragment {
        val home = current() as HomeFragment
        // Index 0, 1 or 2 picks the page's type argument; any other index throws
        // IndexOutOfBoundsException. last() throws NoSuchElementException while no such page is
        // attached, which until() treats as not yet done.
        val type = listOf("", "Ebook", "Audio Book")[index]
        // the page the pager shows (a page restored by the fragment manager alone has no window)
        return home.childFragmentManager.fragments.filterIsInstance<HomePageFragment>()
            .last { it.arguments?.getString("type") == type && it.view?.isAttachedToWindow == true }
    }

    private fun rows(index: Int): HomeAdapter2 = page(index).homeAdapter

    /** The row view of a home list, scrolled into place; null while the row is not there. */
    private fun row(index: Int, title: String): View? {
        // Returns null on any other screen instead of throwing, so the call can be polled inside
        // until().
        if (current() !is HomeFragment) return null
        val list = rows(index).arrayList ?: return null
        val position = list.indexOfFirst { it.title == title }
        if (position < 0) return null
        val rv = page(index).view?.findViewById<RecyclerView>(R.id.rv_home) ?: return null
        // The view holder exists only after the scroll has been laid out, which is why idle() runs
        // between the scroll and the lookup.
        rv.scrollToPosition(position)
        idle()
        return rv.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The item of a horizontal list or grid whose texts include [text], scrolled into place. */
    private fun item(rv: RecyclerView, text: String): View? {
        // Walks every adapter position in turn, scrolling each one into view, because an item off
        // screen has no view to read; with no adapter the count is 0 and the result is null.
        for (position in 0 until (rv.adapter?.itemCount ?: 0)) {
            rv.scrollToPosition(position)
            idle()
            // A position that still has no holder after idling is skipped, and the search goes on
            // with the next one.
            val view = rv.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            if (view.texts().contains(text)) return view
        }
        return null
    }

    /**
     * Collects the texts of shown TextViews, depth first; subclasses such as buttons count too,
     * and a hidden TextView adds nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> if (isShown) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Falls back to the window's whole view tree when no fragment view exists.
     */
    private fun screenTexts() = (current()?.view ?: activity.window.decorView).texts()

    private fun more(title: String) {
        // Fails at once with "no row" instead of waiting, so callers must already have the row
        // loaded.
        val row = checkNotNull(row(0, title)) { "no row $title" }
        row.findViewById<View>(R.id.text_more_list).performClick()
        idle()
    }

    /**
     * id picks which inner list of the row is returned: the products list by default, or the
     * banner or category lists by their own ids.
     */
    private fun rowList(title: String, id: Int = R.id.rv_products) =
        checkNotNull(row(0, title)) { "no row $title" }.findViewById<RecyclerView>(id)

    private fun refresh(index: Int) {
        val swipe = page(index).requireView().findViewById<SwipeRefreshLayout>(R.id.swp_refresh_home)
        // Calls the SwipeRefreshLayout's private mListener directly, running the same listener a
        // pull gesture would, without a touch sequence.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
    }

    private fun post(path: String, body: String, token: String? = null): com.google.gson.JsonObject {
        val http = java.net.URL(TestHost.backend.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        // The token is sent as given, so callers pass the stored value, which already holds the
        // "Bearer " prefix.
        token?.let { http.setRequestProperty("Authorization", it) }
        http.outputStream.use { it.write(body.toByteArray()) }
        // Parses the reply as a JSON object; HttpURLConnection's inputStream throws an IOException
        // on an error status, which fails the test.
        return com.google.gson.JsonParser.parseString(http.inputStream.bufferedReader().readText()).asJsonObject
    }

    /**
     * A new account signed in on this device, the way the sign-in screen leaves it (its token,
     * guest flag and customer id stored); the screens of the account tab are AccountTest's.
     */
    private fun signIn(name: String) {
        // nanoTime keeps each address new, so every call registers a fresh account, even twice in
        // one test.
        val email = "${name.lowercase()}-${System.nanoTime()}@example.com"
        post("MobileApi/Customer/Register", """{"email":"$email","password":"secret-pass-1","confirmPassword":"secret-pass-1","name":"$name"}""")
        val prefs = activity.getSharedPreferences("org.readium.r2.settings", Context.MODE_PRIVATE)
        val token = post("MobileApi/Customer/Login", """{"email":"$email","password":"secret-pass-1","appInstanceId":"${prefs.getString("PREF_INSTANCE_ID", "")}"}""")
        // The server's bare token is stored with the "Bearer " prefix. commit() writes
        // synchronously, so the next launch already finds the token, the guest flag and the
        // customer id.
        prefs.edit().putString("PREF_TOKEN", "Bearer ${token.get("token").asString}").putBoolean("PREF_IS_GUEST", false)
            .putString("PREF_CUSTOMER_ID", token.get("customerId").asString).commit()
    }

    /** The app started again the same day: past the splash and the intro to the home rows. */
    private fun restartHome() {
        // The activity is closed and launched again, not recreated, so a sign-in stored just
        // before applies from a fresh start.
        app.close()
        launch()
        until { dest() == R.id.homeFragment && row(0, "New releases") != null }
    }

    /**
     * A polling check: it is false on any other destination, and while the result list lacks the
     * item.
     */
    private fun searchShows(name: String) =
        dest() == R.id.searchFragment2 && current()?.view?.findViewById<RecyclerView>(R.id.recycler_search_result)
            ?.let { item(it, name) } != null

    @Test
    fun bottomNavigationKeepsEachTabsOwnBackStack() {
        startHome().let {
            more("Categories")
            // The more link of Categories navigates inside the home tab, so the tab's own back
            // stack now holds the category list.
            assertEquals(R.id.categoryListFragment, dest())

            tab(R.id.searchGraph)
            until { dest() == R.id.searchFragment2 }
            // back on a tab's first screen leads to the home tab, as it was left
            activity.onBackPressedDispatcher.onBackPressed()
            // Both conditions are needed: the home tab must be selected and the category list
            // still on top, which shows that the tab's stack was kept.
            until { selectedTab() == R.id.homeGraph && dest() == R.id.categoryListFragment }
            tab(R.id.libraryGraph)
            until { dest() == R.id.libraryFragment }
            assertEquals(R.id.libraryGraph, selectedTab())

            tab(R.id.homeGraph)
            until { dest() == R.id.categoryListFragment }
            assertEquals(R.id.homeGraph, selectedTab())
            // back within the tab
            activity.onBackPressedDispatcher.onBackPressed()
            until { dest() == R.id.homeFragment && row(0, "Categories") != null }

            // back on the home tab's first screen sends the app to the background; back there later
            // on another tab's first screen still leads to the home tab
            activity.onBackPressedDispatcher.onBackPressed()
            // Cycling the controller through pause, stop, restart, start and resume brings the
            // same activity back from the background, without recreating it.
            app.pause().stop().restart().start().resume()
            tab(R.id.searchGraph)
            until { dest() == R.id.searchFragment2 }
            activity.onBackPressedDispatcher.onBackPressed()
            until { selectedTab() == R.id.homeGraph }
        }
    }

    @Test
    fun aLinkOpensItsProductOrAuthorThroughGetByUrl() {
        // The first start is run and closed, so the link is opened by an app past its first run.
        startHome().close()
        // a shared link starts the app again: past the splash and the intro to home, which resolves it
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://bookstore.example/audiobook/the-moon-who-lost-her-shoes"))).let {
            until { dest() == R.id.audioLandFragment }
            assertEquals("prd-06", activity.navController.currentBackStackEntry?.arguments?.getString("bookId"))

            // newIntent hands later links to the running activity through onNewIntent, without
            // starting a new one.
            app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://bookstore.example/book/salt-and-iron")))
            until { dest() == R.id.bookLandFragment2 }
            assertEquals("prd-02", activity.navController.currentBackStackEntry?.arguments?.getString("bookId"))

            app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://bookstore.example/authors/nora-vale")))
            until { dest() == R.id.authorLandFragment }
            // An author link hands over a ProductObjectAttribute under saProduct, not an id
            // string, so its ValueId is compared.
            val author = activity.navController.currentBackStackEntry?.arguments
                ?.getParcelable<ProductObjectAttribute>("saProduct")
            assertEquals("au-01", author?.ValueId)

            // a link to nothing of the catalogue leaves the home screen where it is
            app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://bookstore.example/nothing-here")))
            until { dest() == R.id.homeFragment }
            // Twenty rounds of idling with short real sleeps leave time for any late navigation
            // before checking that none happened.
            repeat(20) { idle(); Thread.sleep(20) }
            assertEquals(R.id.homeFragment, dest())
        }
    }

    @Test
    fun theThreeTabsShowTheServersRowsAndRefreshReloadsThem() {
        startHome().let {
            // the all tab: banners, categories, authors and product rows
            until {
                listOf("Featured", "Categories", "Authors", "New releases", "Award winners").all { t -> rows(0).arrayList!!.any { it.title == t } }
            }
            // Featured and Offers together must hold 3 banners, however they are split between the
            // two rows.
            assertEquals(3, rowList("Featured", R.id.rv_banner).adapter?.itemCount?.let { it + rowList("Offers", R.id.rv_banner).adapter!!.itemCount })
            assertTrue(item(rowList("Categories", R.id.rv_categories), "Children") != null)
            assertTrue(item(rowList("Authors"), "Nora Vale") != null)
            assertTrue(item(rowList("New releases"), "The Moon Who Lost Her Shoes") != null)
            // the home screens open every product that is not audio as an e-book: no film is listed
            assertTrue(listOf("New releases", "Award winners").all { item(rowList(it), "Under the Ice") == null })

            // the e-book and audiobook tabs ask for their own type
            fun products(index: Int) = (page(index).view!!.findViewById<RecyclerView>(R.id.rv_home)).let { rv ->
                val position = rows(index).arrayList!!.indexOfFirst { it.title == "New releases" }
                // products(index) scrolls the page's list to its New releases row and returns that
                // row's inner products list; the !! fails at once if the row has no holder.
                rv.scrollToPosition(position); idle()
                rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RecyclerView>(R.id.rv_products)
            }
            // Pages 1 and 2 must have loaded their own rows before their tabs are selected.
            until { rows(1).arrayList!!.any { it.title == "New releases" } && rows(2).arrayList!!.any { it.title == "New releases" } }
            // Selecting tab 1 of tbl_product_type brings that page's view into the window, which
            // page() requires.
            activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tbl_product_type).getTabAt(1)!!.select()
            idle()
            assertTrue(item(products(1), "Tide Tables") != null)
            assertTrue(item(products(1), "The Moon Who Lost Her Shoes") == null)
            activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tbl_product_type).getTabAt(2)!!.select()
            idle()
            assertTrue(item(products(2), "The Moon Who Lost Her Shoes") != null)
            assertTrue(item(products(2), "Tide Tables") == null)

            // pull to refresh: the rows are fetched again
            val before = rows(0).arrayList!!.first { it.title == "New releases" }
            // assertNotSame below compares identity: a refetch yields a new row object even when
            // its content is equal, so equals would not prove that the rows were reloaded.
            refresh(0)
            until { rows(0).arrayList!!.any { it.title == "New releases" } }
            assertNotSame(before, rows(0).arrayList!!.first { it.title == "New releases" })
        }
    }

    @Test
    fun withoutANetworkRefreshShowsTheErrorAndRetryReloads() {
        startHome().let {
            setOnline(false)
            refresh(0)
            val error = { page(0).requireView().findViewById<View>(R.id.layout_error_retry) }
            until { error().visibility == View.VISIBLE }
            // An item count of 0 means the rows were cleared, not kept from before the failed
            // refresh.
            assertEquals(0, rows(0).itemCount)

            setOnline(true)
            error().findViewById<View>(R.id.button_error_retry).performClick()
            until { row(0, "New releases") != null }
            assertEquals(View.GONE, error().visibility)
        }
    }

    @Test
    fun theHeaderShowsTheGoalTheTourAndTheSignedInInitial() {
        startHome().let {
            // A lambda, so each use reads the view of whatever screen is current, including the
            // new one after restartHome().
            val home = { current()!!.requireView() }
            // a guest: no initial, the reading prompt, and the first-run tour over the header
            assertEquals(View.GONE, home().findViewById<View>(R.id.text_log_in).visibility)
            until { home().findViewById<TextView>(R.id.text_goal).isShown }
            // today's goal and reading of a new account, as the server reports them
            assertEquals("0 s ${activity.getString(R.string.from)} 0 s", home().findViewById<TextView>(R.id.text_goal).text.toString())
            // Searches the whole window's view tree, because the tour's TapTargetView is not
            // inside the fragment's view.
            until { activity.window.decorView.has(TapTargetView::class.java) }

            home().findViewById<View>(R.id.text_goal).performClick()
            idle()
            // A guest's tap on the goal leads to the account tab.
            assertEquals(R.id.accountGraph, selectedTab())

            signIn("Reader")
            restartHome()
            until { home().findViewById<TextView>(R.id.text_log_in).isShown }
            // The initial is the first letter of the name Reader, the name passed to signIn.
            assertEquals("R", home().findViewById<TextView>(R.id.text_log_in).text.toString())
        }
    }

    @Test
    fun offlineTheHomeScreenSendsTheUserToTheLibrary() {
        startHome().close()
        // The network goes off between the two starts, so only the second start sees no network.
        setOnline(false)
        launch().let {
            until { selectedTab() == R.id.libraryGraph }
            // ShadowToast reports the latest toast only, so a later toast would replace this one.
            assertEquals(activity.getString(R.string.just_use_offline_feature), ShadowToast.getTextOfLatestToast())
        }
    }

    /**
     * Depth-first search of the view tree for any view of the given class or a subclass of it.
     */
    private fun View.has(type: Class<out View>): Boolean =
        type.isInstance(this) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).has(type) })

    @Test
    fun theFilterSheetReloadsTheHomeListsWithFreeContentOnly() {
        startHome().let {
            assertTrue(item(rowList("New releases"), "Tide Tables") != null)
            current()!!.requireView().findViewById<View>(R.id.text_filter).performClick()
            idle()
            // The sheet is taken as the only DialogFragment in the parent fragment manager;
            // single() fails if there is none or more than one.
            val sheet = current()!!.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            // Sets the switch directly instead of tapping it, then applies the filter with the set
            // button.
            sheet.requireView().findViewById<SwitchCompat>(R.id.switch_filter_is_free).isChecked = true
            sheet.requireView().findViewById<View>(R.id.button_set_filter).performClick()
            idle()

            // The free audiobook must show while Tide Tables, which the card test treats as a paid
            // book, must be gone.
            until { row(0, "New releases") != null && item(rowList("New releases"), "The Moon Who Lost Her Shoes") != null }
            assertTrue(item(rowList("New releases"), "Tide Tables") == null)
            // the other tabs reload too
            until { rows(1).arrayList!!.any { it.title == "New releases" } }
        }
    }

    @Test
    fun aFilterBannerSearchesAProductBannerOpensItsPage() {
        startHome().let {
            // the banner's image loads from the setting's host (the stand-in)
            val first = rowList("Featured", R.id.rv_banner).findViewHolderForAdapterPosition(0)!!.itemView
            // Waits for the banner's drawable, so the click happens only after the image has
            // loaded.
            until { first.findViewById<ImageView>(R.id.img_banner).drawable != null }
            first.performClick()
            until { searchShows("A Short History of Maps") }
            assertFalse(searchShows("Tide Tables"))

            tab(R.id.homeGraph)
            until { dest() == R.id.homeFragment && row(0, "Featured") != null }
            val banners = rowList("Featured", R.id.rv_banner)
            // Position 1 is scrolled into view before its holder is looked up; this banner is a
            // product banner and leads to prd-07's audio landing screen.
            banners.scrollToPosition(1); idle()
            banners.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            until { dest() == R.id.audioLandFragment }
            assertEquals("prd-07", activity.navController.currentBackStackEntry?.arguments?.getString("bookId"))
        }
    }

    @Test
    fun aProductRowsMoreSearchesWithTheRowsSorts() {
        startHome().let {
            more("New releases")
            // The more link of a product row switches to the search tab, rather than staying
            // within the home tab.
            assertEquals(R.id.searchGraph, selectedTab())
            until { searchShows("Tide Tables") }
        }
    }

    @Test
    fun theCategoryGridSearchesACategoryAndTheAuthorGridOpensAnAuthor() {
        startHome().let {
            more("Categories")
            val grid = current()!!.requireView().findViewById<RecyclerView>(R.id.rv_categories)
            checkNotNull(item(grid, "Children")).performClick()
            until { searchShows("The Moon Who Lost Her Shoes") }
            assertFalse(searchShows("Tide Tables"))

            tab(R.id.homeGraph)
            until { dest() == R.id.homeFragment && row(0, "Authors") != null }
            more("Authors")
            assertEquals(R.id.allAuthoritiesFragment, dest())
            // its arguments, written to a parcel as a process's saved state is, still name its list
            val parcel = android.os.Parcel.obtain()
            // Writes the arguments bundle to a parcel and reads it back, as saved state would. The
            // HomeList class loader is set on the restored bundle so that fromBundle can unparcel
            // homeList.
            current()!!.requireArguments().writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val kept = android.os.Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = HomeList::class.java.classLoader }
            assertEquals("Authors", AllAuthoritiesFragmentArgs.fromBundle(kept).homeList.title)
            val authors = current()!!.requireView().findViewById<RecyclerView>(R.id.rv_authorities)
            // The authors arrive after the screen opens, so the test waits before clicking.
            until { item(authors, "Lena Ortiz") != null }
            item(authors, "Lena Ortiz")!!.performClick()
            until { dest() == R.id.authorLandFragment }
            val author = activity.navController.currentBackStackEntry?.arguments
                ?.getParcelable<ProductObjectAttribute>("saProduct")
            assertEquals("au-04", author?.ValueId)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the card's label measured with real fonts
    fun theCardsLibraryButtonFollowsItsGates() {
        startHome().let {
            // Looks the card up again on each call, because the row's views change after a refresh
            // or a restart.
            fun button(name: String) = checkNotNull(item(rowList("New releases"), name)) { "no card $name" }
                .findViewById<View>(R.id.materialButton)

            // a guest is sent to sign in
            button("The Moon Who Lost Her Shoes").performClick()
            idle()
            assertEquals(R.id.accountGraph, selectedTab())

            signIn("Lib")
            restartHome()

            // a card's label reads whole, in English and in Farsi: its lines break between words
            val farsi = activity.createConfigurationContext(Configuration(activity.resources.configuration).apply { setLocale(Locale("fa")) })
            // A configuration copy with the fa locale supplies the Farsi string without changing
            // the activity's own locale.
            for (name in listOf("Tide Tables", "Salt and Iron (Audio)")) {
                val label = button(name) as TextView
                // Each label is tried with its own current text and with the Farsi
                // purchase_subscription text.
                for (text in listOf(label.text.toString(), farsi.getString(R.string.purchase_subscription))) {
                    label.text = text
                    idle()
                    // Cuts the laid-out text into its lines. Every line but the last must end in a
                    // space: a label of two lines passes only if the first line ends with one,
                    // which means the break fell between words.
                    val lines = label.layout.let { l -> (0 until l.lineCount).map { l.text.substring(l.getLineStart(it), l.getLineEnd(it)) } }
                    assertTrue("$name: $lines", lines.dropLast(1).all { it.endsWith(" ") })
                }
            }

            // no plan: a paid book leads to the plans
            button("Tide Tables").performClick()
            until { dest() == R.id.plansFragment2 }
            activity.onBackPressedDispatcher.onBackPressed()
            until { dest() == R.id.homeFragment && row(0, "New releases") != null }

            // a free audiobook is added to the library
            button("The Moon Who Lost Her Shoes").performClick()
            // The toast text is compared exactly as it stands.
            until { ShadowToast.getTextOfLatestToast() == "به کتابخانه افزوده شد" }
            // the toast shows from the request's start: the library row waits for the server to hold the book
            val token = activity.getSharedPreferences("org.readium.r2.settings", Context.MODE_PRIVATE).getString("PREF_TOKEN", null)
            // Polls the server's library with the stored Bearer token until the quoted id prd-06
            // appears in the JSON reply text.
            until { "\"prd-06\"" in post("MobileApi/LibraryProduct/GetCustomerLibrary", "{}", token).toString() }

            // once in the library: the library row leads to the library tab, the card to the player
            refresh(0)
            // After the refresh, the My library row must be there before its more link is used.
            until { row(0, "My library") != null && row(0, "New releases") != null }
            more("My library")
            assertEquals(R.id.libraryGraph, selectedTab())
            tab(R.id.homeGraph)
            until { dest() == R.id.homeFragment && row(0, "New releases") != null }
            button("The Moon Who Lost Her Shoes").performClick()
            // the player and its service are AudioBookTest's; the home screen hands it the product
            assertEquals(R.id.audioBookFragment, dest())
            // The audio player is given the product through its id argument, not bookId.
            assertEquals("prd-06", activity.navController.currentBackStackEntry?.arguments?.getString("id"))
        }
    }
}
