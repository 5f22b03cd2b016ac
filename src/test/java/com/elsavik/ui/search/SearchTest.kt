/*
 * Drives MainActivity under Robolectric through the search tab: typed queries, autocomplete and
 * its history, paging, an offline search and its retry, filters and sorts, and opening products
 * from the results. Every test first calls openSearchTab and then repeats a pattern: act on a
 * view, then wait with until for the screen to show the outcome. until rethrows a failed
 * TestHost.idleUntil as an AssertionError that describes the screen. titles reads only the rows
 * the RecyclerView has attached, while results reads the adapter's whole currentList, so exact
 * lists and orders are checked with results. SearchFragment2 keeps the last author search in
 * companion fields, which outlive the activity, so newProcess clears them before each test.
 */
package com.elsavik.ui.search

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.TestHost
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.model.SearchHistory
import com.elsavik.ui.search.adapter.SearchResultAdapter
import com.elsavik.ui.search.fragment.AutoCompleteFragment
import com.elsavik.ui.search.fragment.SearchFragment2
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.text.Collator
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * Assigned in openSearchTab; a test that fails earlier leaves it unset, which close checks.
     */
    private lateinit var app: ActivityController<MainActivity>
    /**
     * A getter, not a stored value, so each use asks the controller for its current activity.
     */
    private val activity get() = app.get()
    /**
     * Null while no destination exists, so comparisons with an R.id are false and until keeps
     * waiting.
     */
    private fun destination() = activity.navController.currentDestination?.id
    /**
     * The caller chooses the view type; use it only for views expected on screen, since absent
     * views are looked up with activity.findViewById and ?. instead.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /** A new process: also SearchFragment2's last author, kept in its companion. */
    @Before
    fun newProcess() {
        TestHost.newProcess()
        // anAuthorSuggestionSearchesByTheAuthorsId leaves ["au-02"] here; without the reset the
        // next test's fragment would start with that author.
        SearchFragment2.searchSpecificIds = null
        SearchFragment2.searchSpecificName = null
    }

    /** Ends the program's activity, so that no window of this test draws in the next one. */
    @After
    fun close() {
        // Without the isInitialized check, a test that fails before openSearchTab would throw
        // UninitializedPropertyAccessException here and hide its real failure.
        if (::app.isInitialized) app.close()
    }

    /** From the first start through splash and intro to home, then the search tab with its first results. */
    private fun openSearchTab() {
        app = TestHost.firstStart()
        view<View>(R.id.button_skip).performClick()
        until { destination() == R.id.homeFragment }
        // Setting selectedItemId acts like a tap on the tab, so the navigation listener switches
        // to the search graph.
        view<BottomNavigationView>(R.id.bottom_navigation_view_main).selectedItemId = R.id.searchGraph
        // Waits for rows as well as the destination, so every test starts from a laid-out first
        // page of results.
        until { destination() == R.id.searchFragment2 && titles().isNotEmpty() }
    }

    /** Waits as TestHost.idleUntil does; a timeout says what the screen showed. */
    private fun until(done: () -> Boolean) = try {
        TestHost.idleUntil(done = done)
    } catch (e: IllegalStateException) {
        // Each lookup uses ?. so that building the message cannot itself fail on a screen that
        // lacks the list, the box or the error layout.
        throw AssertionError("at ${destination()?.let { activity.resources.getResourceEntryName(it) }}: results ${titles()}, " +
            "box '${activity.findViewById<TextView>(R.id.edit_search)?.text}', error shown " +
            "${activity.findViewById<View>(R.id.layout_error_retry)?.isShown}", e)
    }

    /** The product titles the result list shows. */
    private fun titles(): List<String> {
        // Only attached children are read, so rows scrolled out of view are missing; the result is
        // empty when the list is not in the window.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_search_result) ?: return emptyList()
        return (0 until list.childCount).mapNotNull {
            // Rows without a product title view are dropped by mapNotNull rather than failing.
            list.getChildAt(it).findViewById<TextView>(R.id.text_product_title)?.text?.toString()
        }
    }

    /**
     * Sets the box text directly and clicks img_sa_text; results arrive later, so every caller
     * waits afterwards.
     */
    private fun searchFor(query: String) {
        view<TextView>(R.id.edit_search).text = query
        view<View>(R.id.img_sa_text).performClick()
    }

    /** The products of the result list, in its order. */
    private fun results(): List<String> =
        (view<RecyclerView>(R.id.recycler_search_result).adapter as SearchResultAdapter).currentList.orEmpty().map { it.name.orEmpty() }

    /** Clicks the list row that shows [text]. */
    private fun RecyclerView.clickRow(text: String) = clickRow { it == text }

    private fun RecyclerView.clickRow(text: (String) -> Boolean) {
        // first throws NoSuchElementException when no attached row matches, so callers wait with
        // findText before clicking.
        val row = (0 until childCount).map { getChildAt(it) }.first { it.findText(text) }
        // The row itself is clicked, not its text view, so the row's own click listener runs.
        row.performClick()
    }

    private fun View.findText(text: String): Boolean = findText { it == text }

    /**
     * A SwitchCompat or EditText is a TextView and is matched by its text; unlike SettingTest's
     * version, this one does not require the view to be shown.
     */
    private fun View.findText(text: (String) -> Boolean): Boolean = when (this) {
        is TextView -> text(this.text.toString())
        is ViewGroup -> (0 until childCount).any { getChildAt(it).findText(text) }
        else -> false
    }

    /**
     * Navigation makes the current destination's fragment the primary one of the NavHostFragment's
     * child manager, so this returns the screen now shown, or null.
     */
    private fun fragment() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    @Test
    fun searchListsResultsShowsNoResultAndOpensAProduct() {
        openSearchTab()
        // The visible titles are the failure message, so a miss shows what the list held.
        assertTrue(titles().toString(), "Salt and Iron" in titles())
        assertEquals(View.GONE, view<View>(R.id.gp_badge).visibility)

        searchFor("zzqx")
        // The no-result group appears only after the empty response, so it is waited for before
        // its text is read.
        until { view<View>(R.id.gp_no_result).visibility == View.VISIBLE }
        assertTrue(view<TextView>(R.id.text_no_result).text.contains("zzqx"))

        // the app sent to the background and brought back: the next results still open
        app.pause().stop().restart().resume()
        searchFor("salt")
        // toSet ignores order but requires exactly these two titles and no others.
        until { titles().toSet() == setOf("Salt and Iron", "Salt and Iron (Audio)") }
        // The no-result group must be hidden again once a search finds products.
        assertEquals(View.GONE, view<View>(R.id.gp_no_result).visibility)

        // an audiobook opens its page (an e-book and a video: the author and retry tests)
        view<RecyclerView>(R.id.recycler_search_result).clickRow("Salt and Iron (Audio)")
        until { destination() == R.id.audioLandFragment }
    }

    @Test
    fun resultsArePagedAndASearchThatFailsOfflineIsRetried() {
        openSearchTab()
        // the list's own search, with a page of five: the next pages load as the list reaches its end
        val all = results().size
        val search = fragment() as SearchFragment2
        // Calls the view model directly with a page size of 5, passing the view model's own
        // searchState.
        search.productViewModel.searchProduct("", arrayListOf(), null, 0, 5, state = search.productViewModel.searchState)
        var paged = search.productViewModel.searchProducts.value
        // searchProducts is read again on each poll, because a later value replaces the one
        // captured above; the wait ends when the first page of five is loaded.
        until { paged = search.productViewModel.searchProducts.value; paged?.size == 5 }
        // Index 4 is the last loaded item, so touching it asks for the next page: 5 items become
        // 10, and touching 9 then loads the rest.
        paged!!.loadAround(4)
        until { paged!!.size == 10 }
        paged!!.loadAround(9)
        until { paged!!.size == all }

        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network is kept so it can be restored before the retry.
        val online = connectivity.activeNetworkInfo
        // With a null active network, ConnectivityManager.getActiveNetworkInfo returns null, so
        // the app sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        searchFor("under the ice")
        // The retry button exists only once the error is shown, so it is looked up with ?.
        until { activity.findViewById<View>(R.id.button_error_retry)?.isShown == true }

        shadowOf(connectivity).setActiveNetworkInfo(online)
        activity.findViewById<View>(R.id.button_error_retry).performClick()
        // After the retry, exactly one product is expected.
        until { titles() == listOf("Under the Ice") }
        view<RecyclerView>(R.id.recycler_search_result).clickRow("Under the Ice")
        until { destination() == R.id.videoLandFragment }
    }

    @Test
    fun autocompleteSuggestsSearchesOnTheKeyboardActionAndRemembersIt() {
        openSearchTab()
        view<View>(R.id.edit_search).performClick()
        until { destination() == R.id.autoCompleteFragment }

        // The autocomplete screen has its own edit_search; view searches the whole activity, so
        // this finds the one now shown.
        val box = view<EditText>(R.id.edit_search)
        box.setText("tide")
        val suggestions = view<RecyclerView>(R.id.rv_auto_complete)
        until { suggestions.findText("Tide Tables") }

        // TextView.onEditorAction calls the box's OnEditorActionListener as the keyboard's search
        // key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        until { destination() == R.id.searchFragment2 && titles() == listOf("Tide Tables") }
        // The query stays in the box of the results screen.
        assertEquals("tide", view<TextView>(R.id.edit_search).text.toString())

        view<View>(R.id.edit_search).performClick()
        until { destination() == R.id.autoCompleteFragment }
        // The history list appears only after it loads, hence ?. and the wait.
        until { activity.findViewById<RecyclerView>(R.id.rv_search_history)?.findText("tide") == true }

        // at most eleven of the remembered searches are offered
        val complete = fragment() as AutoCompleteFragment
        // Twelve more entries are added next to the remembered "tide": 13 remembered, of which the
        // adapter must offer 11.
        repeat(12) { complete.searchHistoryViewModel.addSearchHistory(SearchHistory(word = "word $it")) }
        until { complete.historyAdapter.itemCount == 11 }

        // a remembered search runs again
        view<RecyclerView>(R.id.rv_search_history).clickRow("tide")
        // results compares the adapter's list exactly, so the repeated search must give this
        // single product.
        until { destination() == R.id.searchFragment2 && results() == listOf("Tide Tables") }
    }

    @Test
    fun theFreeToggleNarrowsTheResultsAndIsKeptForLaterSearches() {
        openSearchTab()
        view<View>(R.id.text_filter).performClick()
        until { destination() == R.id.searchFilterFragment }
        val rows = view<RecyclerView>(R.id.rv_filter_items)
        // The scroll below needs itemCount - 1 to be a valid index, so the rows must have loaded.
        until { (rows.adapter?.itemCount ?: 0) > 0 }
        rows.scrollToPosition(rows.adapter!!.itemCount - 1) // the toggles are last
        // After the scroll, the toggle rows are bound, and only then is a switch_filter in the
        // hierarchy.
        until { activity.findViewById<View>(R.id.switch_filter) != null }
        // Only attached rows are searched, and first fails when none has the expected label.
        val free = (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<SwitchCompat>(R.id.switch_filter) }
            .first { it.text.toString() == "رایگان" }
        free.isPressed = true // as a finger on it
        free.performClick()
        // button_filter applies the choices and returns to the results.
        view<View>(R.id.button_filter).performClick()
        val freeOnes = setOf("The Lighthouse Keeper's Log", "Letters from the Harbor", "The Moon Who Lost Her Shoes")
        until { destination() == R.id.searchFragment2 && results().toSet() == freeOnes }
        val prefs = activity.getSharedPreferences("org.readium.r2.settings", Context.MODE_PRIVATE)
        // The stored flag is what keeps the toggle for later searches; the app's preferences file
        // is read directly.
        assertTrue(prefs.getBoolean("PREF_IS_FREE_CONTENT", false))
    }

    @Test
    fun anAuthorSuggestionSearchesByTheAuthorsId() {
        openSearchTab()
        view<View>(R.id.edit_search).performClick()
        until { destination() == R.id.autoCompleteFragment }
        view<EditText>(R.id.edit_search).setText("tomas")
        val suggestions = view<RecyclerView>(R.id.rv_auto_complete)
        until { suggestions.findText("Tomas Reyes") }
        suggestions.clickRow("Tomas Reyes")

        // The set of this author's products, in any order.
        until { destination() == R.id.searchFragment2 && results().toSet() == setOf("Salt and Iron", "A Short History of Maps", "Salt and Iron (Audio)") }
        // The chosen suggestion puts the author's id in the companion, which newProcess resets
        // between tests.
        assertEquals(arrayListOf("au-02"), SearchFragment2.searchSpecificIds)
        // text_sa shows the author's name in place of a typed query.
        assertEquals("Tomas Reyes", view<TextView>(R.id.text_sa).text.toString())
        view<RecyclerView>(R.id.recycler_search_result).clickRow("Salt and Iron")
        until { destination() == R.id.bookLandFragment2 }
    }

    @Test
    fun aSortAFilterAndRemovingFiltersRefreshTheResults() {
        openSearchTab()
        // Captured before any sort or filter; the expected lists below are derived from it.
        val all = results()

        // sort by name
        view<View>(R.id.text_filter).performClick()
        until { destination() == R.id.searchFilterFragment }
        val rows = view<RecyclerView>(R.id.rv_filter_items)
        // The row text comes from the string resource, so it matches whatever locale the app runs
        // in.
        until { rows.findText(activity.getString(R.string.sort_by)) }
        rows.clickRow(activity.getString(R.string.sort_by))
        until { destination() == R.id.subSortFragment }
        until { view<RecyclerView>(R.id.rv_filter_items).findText("نام") }
        view<RecyclerView>(R.id.rv_filter_items).clickRow("نام")
        view<View>(R.id.button_filter).performClick()
        // The search handler in Api sorts by name with the same Collator for Locale.ROOT,
        // ascending when no direction is sent.
        val byName = all.sortedWith(Collator.getInstance(Locale.ROOT))
        until { destination() == R.id.searchFragment2 && results() == byName }
        // One chosen sort gives the count 1.
        assertEquals("1", view<TextView>(R.id.text_filter_count).text.toString())

        // only audiobooks
        view<View>(R.id.text_filter).performClick()
        until { destination() == R.id.searchFilterFragment }
        // A prefix match, so the row still matches whatever the label shows after its text.
        until { view<RecyclerView>(R.id.rv_filter_items).findText { it.startsWith("نوع محتوا") } }
        view<RecyclerView>(R.id.rv_filter_items).clickRow { it.startsWith("نوع محتوا") }
        until { destination() == R.id.subFilterFragment }
        until { view<RecyclerView>(R.id.rv_filter_items).findText { it.startsWith("کتاب صوتی") } }
        view<RecyclerView>(R.id.rv_filter_items).clickRow { it.startsWith("کتاب صوتی") }
        view<View>(R.id.button_filter).performClick()
        // The comparison is of lists, so order counts: the literal is written in the name order
        // chosen above, and filtering by membership in all keeps that order.
        val audio = listOf("A Short History of Maps", "Salt and Iron (Audio)", "The Lighthouse Keeper's Log (Audio)",
            "The Moon Who Lost Her Shoes", "قصه‌های شب").filter { it in all }
        until { destination() == R.id.searchFragment2 && results() == audio }

        // remove filters: the whole list again
        view<View>(R.id.text_filter).performClick()
        until { destination() == R.id.searchFilterFragment }
        // Removing filters is followed by applying, as with any other choice.
        view<View>(R.id.text_remove_filters).performClick()
        view<View>(R.id.button_filter).performClick()
        // Compared as sets, because only membership is checked once the filters are removed.
        until { destination() == R.id.searchFragment2 && results().toSet() == all.toSet() }
    }
}
