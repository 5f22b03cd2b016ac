/*
 * Drives the library screen end to end under Robolectric against the backend at TestHost.backend.
 * Member creates a fresh account over HTTP, seeds its library, writes the signed-in preferences
 * and launches MainActivity at home; each test then switches to the library tab and acts on real
 * views. Every wait in this file goes through Member.settle, which advances the main looper in 50
 * ms steps and polls a condition, so each step is act, settle on a visible result, then assert.
 * The tests cover listing by tab, search and sort, paging, the item sheet, where each kind of item
 * opens, the wish list, and goal logs and audio bookmarks queued offline that reach the server
 * later.
 */
package com.elsavik.ui.library

import android.content.Context
import android.content.ComponentName
import android.content.Intent
import com.elsavik.service.MediaPlaybackService
import android.net.ConnectivityManager
import com.elsavik.di.AppModule
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.TestHost
import com.elsavik.model.library.LibrarySort
import com.elsavik.ui.library.adapter.LibraryDiffUtilCallback
import com.elsavik.ui.home.fragment.HomeFragmentDirections
import com.elsavik.ui.library.frament.LibraryFragment
import com.elsavik.ui.library.frament.LibrarySeeMoreBottomSheetFragment
import com.elsavik.ui.product.dialog.AddReviewBottomSheetDialogFragment
import com.elsavik.ui.product.dialog.RemoveFromLibraryBottomSheetFragment
import android.app.DownloadManager
import com.elsavik.HostDownloadManager
import com.elsavik.completeDownloadRequest
import com.elsavik.utils.DownloadingList
import com.elsavik.ui.library.frament.LibrarySortBottomSheetFragment
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.utils.GoalCalculator
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.UUID

/**
 * A member of the backend stand-in made over its own HTTP API (register, confirm the email, take the
 * free trial plan, add products), and the app started signed in as that member past the splash.
 */
internal object Member {
    /**
     * Serialises every request body that post sends.
     */
    private val gson = Gson()

    /**
     * Sends body as JSON, with a bearer token if one is given, and returns the parsed reply. Any
     * status other than 200 fails the calling test through check, and the message holds the path,
     * the code and the error body. The reply must be a JSON object, or asJsonObject throws.
     */
    fun post(path: String, body: Map<String, Any?>, token: String? = null): JsonObject {
        val c = URL(TestHost.backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // The header takes the bare token with a Bearer prefix; without a token the request goes
        // unauthenticated, as register and login do.
        token?.let { c.setRequestProperty("authorization", "Bearer $it") }
        // The body must be written and its stream closed before responseCode is read below,
        // because asking for the response completes the exchange.
        c.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
        val ok = c.responseCode == 200
        // For a non-200 reply HttpURLConnection throws on inputStream, so that reply's body is
        // read from errorStream instead.
        val text = (if (ok) c.inputStream else c.errorStream).bufferedReader().readText()
        check(ok) { "$path answered ${c.responseCode}: $text" }
        return JsonParser.parseString(text).asJsonObject
    }

    /** A new member with the trial plan and [library] in the library; returns the token. */
    fun join(vararg library: String): String {
        // A random UUID gives every call its own address, so each call registers a separate
        // account.
        val email = "reader-${UUID.randomUUID()}@example.com"
        post("MobileApi/Customer/Register", mapOf("email" to email, "password" to "secret1", "confirmPassword" to "secret1", "name" to "Reader"))
        // The login reply's token is the bare value without a Bearer prefix; every later call here
        // passes it to post, which adds the prefix.
        val token = post("MobileApi/Customer/Login", mapOf("email" to email, "password" to "secret1", "appInstanceId" to "setup"))
            .get("token").asString
        // Asking for confirmation makes the backend hold a link for this email, and the next line
        // opens that link with a plain GET to confirm the address.
        post("MobileApi/Customer/EmailConfirmationRequest", emptyMap(), token)
        URL(TestHost.backend.emailConfirmationLink(email)).readText()
        post("MobileApi/CustomerSubscription/SubscribeProcessRequest", mapOf("subscriptionPlanId" to "plan-trial"), token)
        // Products are added one request each, in argument order. With no arguments the library
        // stays empty.
        library.forEach { post("MobileApi/LibraryProduct/AddToLibrary", mapOf("productId" to it), token) }
        return token
    }

    /** Starts the app signed in with [token] (a guest without), seen before (no intro, no tour), at the home screen. */
    fun start(token: String?): ActivityController<MainActivity> {
        // The preferences are written before setup() creates and resumes the activity, so they are
        // already in place when it first runs.
        prepare(token)
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        // With today's splash check-in already stored, the app should arrive at homeFragment;
        // settle fails after 15 s if it does not.
        settle { app.get().navController.currentDestination?.id == R.id.homeFragment }
        return app
    }

    /** The settings [start] starts with. */
    fun prepare(token: String?) {
        // Evaluated only so that TestHost.backend is initialised before anything calls it; the
        // value is discarded.
        TestHost.backend
        TestHost.newProcess()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("org.readium.r2.settings", Context.MODE_PRIVATE).edit()
        // The stored token carries the Bearer prefix, unlike the one join returns. With a null
        // token neither key is written, so the app starts as a guest.
        if (token != null) prefs.putString("PREF_TOKEN", "Bearer $token").putBoolean("PREF_IS_GUEST", false)
        // FIRST_OPEN false skips the intro. PREF_SPLASH_CHECK_IN is today's calendar time in
        // millis from GoalCalculator followed by "true", which marks today's splash as seen.
        // commit writes synchronously, so the values are stored before the activity is built.
        prefs.putBoolean("FIRST_OPEN", false).putBoolean("PREF_INSTALL_GUID", true)
            .putString("PREF_SPLASH_CHECK_IN", "${GoalCalculator.calculateTodayCalender().timeInMillis}true")
            .commit()
    }

    /** Runs the main looper on its clock (layout, animations) until [done]. */
    fun settle(timeoutMs: Long = 15_000, seen: () -> Any? = { null }, done: () -> Boolean) {
        // The deadline is wall-clock time, not looper time, because each round also sleeps for
        // real.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Each round moves the paused main looper's clock on by 50 ms and runs whatever falls
            // due in that time. A 300 ms animation, for example, finishes within about six rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            // On timeout the message includes seen(), so callers pass a lambda that describes the
            // state they were waiting on.
            check(System.currentTimeMillis() < end) { "timed out waiting on the main looper; seen: ${seen()}" }
            // The short real sleep gives background threads, such as network calls and database
            // writes, time to finish and post their results back to the main looper.
            Thread.sleep(20)
        }
    }

    /**
     * Null while the nav controller has no current destination.
     */
    fun MainActivity.destination() = navController.currentDestination?.id

    /** Waits until the screen is [id]. */
    fun MainActivity.reach(id: Int) = settle(seen = { navController.currentDestination }) { destination() == id }

    /**
     * The fragment now shown in the nav host. The !! make the call fail at once if the host or its
     * primary fragment is missing.
     */
    fun MainActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Switches sections by clicking the view with that id, as a user would, instead of calling the
     * nav controller.
     */
    fun MainActivity.tab(id: Int) {
        findViewById<View>(id).performClick()
    }
}

/**
 * Every test runs under Robolectric with HostDownloadManager as a shadow, which lets the e-book
 * test finish the app's download itself through completeDownloadRequest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostDownloadManager::class])
class LibraryTest {

    /**
     * Titles of the rows laid out at this moment, not the whole list. Children without a title
     * view are skipped.
     */
    private fun RecyclerView.titles(): List<String> =
        (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.text_product_title)?.text?.toString() }

    /** What the list holds, in its order (the screen shows the first rows of it). */
    private fun LibraryFragment.titles(): List<String?> = libraryAdapter.snapshot().items.map { it.name }

    /**
     * Creates a member who holds the given products, starts the app signed in and switches to the
     * library tab. It returns the running app and the library fragment, and the caller closes the
     * app with use.
     */
    private fun openLibrary(vararg library: String): Pair<ActivityController<MainActivity>, LibraryFragment> {
        val app = Member.start(Member.join(*library))
        // The MainActivity extensions are members of Member, so every call site enters
        // with(Member) to reach them.
        with(Member) { app.get().tab(R.id.libraryGraph) }
        Member.settle { with(Member) { app.get().destination() } == R.id.libraryFragment }
        return app to (with(Member) { app.get().screen() } as LibraryFragment)
    }

    @Test
    fun libraryListsTheMembersItemsByTabSearchAndSort() {
        // Five products go in. The default tab lists three of them, and rb_multimedia later lists
        // the other two.
        val (app, library) = openLibrary("prd-01", "prd-02", "prd-11", "prd-06", "prd-10")
        app.use {
            val view = library.requireView()
            // Waits until the paged data holds exactly three items. The first check compares sets
            // because the sort in force at this point is by progress, not by title.
            Member.settle(seen = { library.titles() }) { library.titles().size == 3 }
            assertEquals(setOf("The Lighthouse Keeper's Log", "Salt and Iron", "Tide Tables"), library.titles().toSet())

            // the sort sheet ticks the sort in force, and a choice reorders the list
            view.findViewById<TextView>(R.id.text_sort).performClick()
            lateinit var sheet: LibrarySortBottomSheetFragment
            // The sheet counts as found only once its view exists, because the sort rows are read
            // from that view next.
            Member.settle {
                (library.parentFragmentManager.findFragmentByTag("librarySort") as? LibrarySortBottomSheetFragment)
                    ?.takeIf { it.view != null }?.also { sheet = it } != null
            }
            val sorts = sheet.requireView().findViewById<RecyclerView>(R.id.rv_library_sort)
            // All six sort options must be bound before a row is looked up by its title.
            Member.settle { sorts.childCount == 6 }
            fun row(title: String) = (0 until sorts.childCount).map { sorts.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.text_sort_title).text == title }
            // The tick is on the most-progress row, which is the sort in force when the screen
            // opens.
            assertEquals(View.VISIBLE, row(library.getString(R.string.most_progress)).findViewById<ImageView>(R.id.img_selected_sort).visibility)
            row(library.getString(R.string.book_title)).performClick()
            // Sorting by book title puts "Salt and Iron" before "The Lighthouse Keeper's Log"
            // before "Tide Tables".
            Member.settle(seen = { library.titles() }) { library.titles() == listOf("Salt and Iron", "The Lighthouse Keeper's Log", "Tide Tables") }
            assertEquals(library.getString(R.string.book_title), view.findViewById<TextView>(R.id.text_sort).text.toString())

            // Lower-case "tide" finds "Tide Tables", so the search match ignores case.
            view.findViewById<EditText>(R.id.edit_search).setText("tide")
            Member.settle(seen = { library.titles() }) { library.titles() == listOf("Tide Tables") }
            // The search is cleared before the tab switch so it does not narrow the multimedia
            // list.
            view.findViewById<EditText>(R.id.edit_search).setText("")
            view.findViewById<View>(R.id.rb_multimedia).performClick()
            Member.settle(seen = { library.titles() }) { library.titles() == listOf("The Moon Who Lost Her Shoes", "Under the Ice") }
        }
    }

    /** The server's pages join the stored ones: with three a page, eight items take three loads. */
    @Test
    fun thePagedListGrowsPastTheFirstPage() {
        val (app, library) = openLibrary("prd-01", "prd-02", "prd-03", "prd-04", "prd-06", "prd-07", "prd-09", "prd-10")
        app.use {
            // A second differ with no-op callbacks collects its own paging stream, so paging can
            // be watched apart from the screen's list.
            val differ = AsyncPagingDataDiffer(LibraryDiffUtilCallback(), object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {}
                override fun onRemoved(position: Int, count: Int) {}
                override fun onMoved(fromPosition: Int, toPosition: Int) {}
                override fun onChanged(position: Int, count: Int, payload: Any?) {}
            }, Dispatchers.Main, Dispatchers.Main)
            // the screen's own load (one page of a thousand) ends first: both keep their keys in one table
            Member.settle(seen = { library.titles() }) { library.titles().size == 4 }
            library.lifecycleScope.launch {
                // Page size 3, an empty search, null and a title sort. The flow is collected in
                // the library's lifecycleScope, so it stops when the fragment's lifecycle ends.
                library.libraryViewModel.getPagingPost(3, "", null, LibrarySort.LibrarySortType.TITLE)
                    .collectLatest { differ.submitData(it) }
            }
            // Each round touches the last loaded item, and that makes the differ ask for the next
            // page. The count grows in loads of three (3, 6, then 8), and the wait ends at eight.
            Member.settle(seen = { differ.itemCount }) {
                // reading the last item is what a scrolled list does, and asks for the next page
                if (differ.itemCount > 0) differ.getItem(differ.itemCount - 1)
                differ.itemCount == 8
            }
        }
    }

    /** The row of [title], scrolled into view. */
    private fun LibraryFragment.row(title: String): View {
        // The adapter snapshot holds every loaded item, but the RecyclerView lays out only visible
        // rows. The title is therefore found in the data first, then scrolled to by its index,
        // then awaited among the laid-out children.
        val list = requireView().findViewById<RecyclerView>(R.id.rv_library)
        Member.settle(seen = { titles() }) { title in titles() }
        list.scrollToPosition(titles().indexOf(title))
        Member.settle(seen = { list.titles() }) { title in list.titles() }
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text_product_title)?.text == title }
    }

    /**
     * Opens the more menu of the row with this title and returns the view of the sheet tagged
     * seeMore in the library's parent fragment manager, once that view exists.
     */
    private fun LibraryFragment.sheet(title: String): View {
        row(title).findViewById<View>(R.id.img_button_more).performClick()
        lateinit var sheet: View
        Member.settle {
            (parentFragmentManager.findFragmentByTag("seeMore") as? LibrarySeeMoreBottomSheetFragment)?.view?.also { sheet = it } != null
        }
        return sheet
    }

    /** As a land page's back button does. */
    private fun ActivityController<MainActivity>.backToLibrary() {
        get().navController.navigateUp()
        // The seen message lists the destination and the back-press state, so a timeout shows why
        // the library was not reached.
        Member.settle(seen = { "${get().navController.currentDestination} finishing=${get().isFinishing} callbacks=${get().onBackPressedDispatcher.hasEnabledCallbacks()} primary=${get().supportFragmentManager.primaryNavigationFragment}" }) { with(Member) { get().destination() } == R.id.libraryFragment }
    }

    /**
     * Reads an argument of the top back-stack entry; the result is null when that entry has no
     * such argument.
     */
    private fun ActivityController<MainActivity>.arg(key: String) = get().navController.currentBackStackEntry?.arguments?.get(key)

    @Test
    fun theItemSheetSharesReviewsOpensTheOtherVersionAndThePageAndRemoves() {
        val (app, library) = openLibrary("prd-01", "prd-02")
        app.use {
            // Share starts a chooser. The started intent wraps the ACTION_SEND intent in
            // EXTRA_INTENT, and that inner intent is unwrapped and checked.
            library.sheet("Salt and Iron").findViewById<View>(R.id.text_share).performClick()
            Member.settle { shadowOf(app.get()).peekNextStartedActivity() != null }
            val shared = shadowOf(app.get()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, shared.action)
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.isNotEmpty())

            library.sheet("Salt and Iron").findViewById<View>(R.id.text_add_review).performClick()
            Member.settle { library.parentFragmentManager.fragments.any { it is AddReviewBottomSheetDialogFragment } }

            // The other version of prd-02 is the audiobook prd-12, so this entry lands on the
            // audio page with bookId prd-12.
            library.sheet("Salt and Iron").findViewById<View>(R.id.text_similar_product).performClick()
            Member.settle { with(Member) { app.get().destination() } == R.id.audioLandFragment }
            assertEquals("prd-12", app.arg("bookId"))
            app.backToLibrary()

            // The product name opens the book page of the same product, prd-02.
            library.sheet("Salt and Iron").findViewById<View>(R.id.text_product_name).performClick()
            Member.settle { with(Member) { app.get().destination() } == R.id.bookLandFragment2 }
            assertEquals("prd-02", app.arg("bookId"))
            app.backToLibrary()

            // After two round trips the test uses whichever LibraryFragment is on screen now, not
            // the one openLibrary returned.
            val current = with(Member) { app.get().screen() } as LibraryFragment
            current.sheet("Salt and Iron").findViewById<View>(R.id.text_remove_from_library).performClick()
            lateinit var confirm: View
            // The confirm button is awaited inside the remove sheet before it is clicked.
            Member.settle {
                current.parentFragmentManager.fragments.filterIsInstance<RemoveFromLibraryBottomSheetFragment>()
                    .firstOrNull()?.view?.findViewById<View>(R.id.button_confirm)?.also { confirm = it } != null
            }
            confirm.performClick()
            val list = current.requireView().findViewById<RecyclerView>(R.id.rv_library)
            // The wait passes only when the paged data and the laid-out rows both show the one
            // remaining title, so a stale row left in the RecyclerView also holds the wait.
            Member.settle(seen = { current.titles() to list.titles() }) {
                current.titles() == listOf("The Lighthouse Keeper's Log") && list.titles() == current.titles()
            }
        }
    }

    /** Audiobook to its page, video to the player after its token, e-book to the reader once downloaded. */
    @Test
    fun openingAnItemGoesWhereItsKindIsServed() {
        val (app, library) = openLibrary("prd-01", "prd-04", "prd-06", "prd-10")
        app.use {
            val view = library.requireView()
            // Audio and video items are listed under rb_multimedia.
            view.findViewById<View>(R.id.rb_multimedia).performClick()
            library.row("The Moon Who Lost Her Shoes").performClick()
            Member.settle { with(Member) { app.get().destination() } == R.id.audioLandFragment }
            assertEquals("prd-06", app.arg("bookId"))
            app.backToLibrary()

            // the player's media service is another screen's concern: here it does not bind
            shadowOf(app.get().application).declareComponentUnbindable(ComponentName(app.get(), MediaPlaybackService::class.java))
            // and, as on Android, its unbind calls no onServiceDisconnected (Robolectric's default does, with a null name)
            shadowOf(app.get().application).setUnbindServiceCallsOnServiceDisconnected(false)
            // The fragment is read again after each return to the library, and current is then
            // used for the rest of the test.
            var current = with(Member) { app.get().screen() } as LibraryFragment
            current.row("Under the Ice").performClick()
            // A video opens videoFragment, and there the product comes in the id argument, not
            // bookId.
            Member.settle { with(Member) { app.get().destination() } == R.id.videoFragment }
            assertEquals("prd-10", app.arg("id"))
            app.backToLibrary()

            current = with(Member) { app.get().screen() } as LibraryFragment
            current.requireView().findViewById<View>(R.id.rb_ebook).performClick()
            // The first tap finds no file on the device. The app then queues prd-01 in
            // DownloadingList and makes one DownloadManager request.
            current.row("The Lighthouse Keeper's Log").performClick()
            // not on the device yet: it joins the download queue
            Member.settle { DownloadingList.epubDownloadList.any { it.productId == "prd-01" } }
            // the host's download manager completes the download the app enqueued
            Member.settle { shadowOf(app.get().getSystemService(DownloadManager::class.java)).requestCount == 1 }
            // Completes the first enqueued request and returns the written file, whose path the
            // reader must receive later.
            val file = completeDownloadRequest(0)
            // An empty queue shows that the app has handled the completion.
            Member.settle { DownloadingList.epubDownloadList.isEmpty() }
            // A second tap, with the file now on the device, opens the reader. Its Intent argument
            // carries bookId and publicationPath.
            current.row("The Lighthouse Keeper's Log").performClick()
            Member.settle { with(Member) { app.get().destination() } == R.id.epubFragment }
            val intent = app.arg("Intent") as Intent
            assertEquals("prd-01", intent.getStringExtra("bookId"))
            assertEquals(file.path, intent.getStringExtra("publicationPath"))
            app.backToLibrary()

            // an e-book with no edition to read: the app's error
            current = with(Member) { app.get().screen() } as LibraryFragment
            current.row("Letters from the Harbor").performClick()
            Member.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertEquals(current.getString(R.string.somthing_is_wrong),
                ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.text_detail_success).text.toString())
        }
    }

    /** An e-book whose contents hold its PDF but no EPUB edition: the app's error, not a reload without end. */
    @Test
    fun anEbookWithoutAnEpubEditionGivesTheError() {
        val (app, library) = openLibrary("prd-03")
        app.use {
            // This is the only product and the default tab lists it, so no tab switch is needed.
            library.row("Small Worlds: A Field Guide to Microbes").performClick()
            Member.settle { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertEquals(library.getString(R.string.somthing_is_wrong),
                ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.text_detail_success).text.toString())
        }
    }

    /**
     * An item wished on its product page is listed in the wish list the library's filter screen (or its "Wish list"
     * choice) opens; back from it, the library switches between its e-books and its audiobook, its list told of each.
     */
    @Test
    fun theWishListListsWhatWasWishedOnAProductPage() {
        // The token is kept so the test can read the wish list straight from the API later.
        val token = Member.join("prd-01", "prd-02", "prd-06")
        Member.start(token).use { app ->
            with(Member) {
                // Goes directly to the audio page of prd-07, which is not in the library. The test
                // waits for the page's title to load before tapping the bookmark.
                app.get().navController.navigate(HomeFragmentDirections.actionHomeFragmentToAudioLandFragment("prd-07"))
                settle { app.get().destination() == R.id.audioLandFragment &&
                    app.get().screen().view?.findViewById<TextView>(R.id.text_book_title)?.text?.isNotEmpty() == true }
                // After lottie_bookmark is tapped, the server's wish list is polled until it holds
                // exactly prd-07, reading up to fifty items.
                app.get().screen().requireView().findViewById<View>(R.id.lottie_bookmark).performClick()
                settle {
                    post("MobileApi/Customer/GetCustomerWishlist", mapOf("pageIndex" to 0, "pageSize" to 50), token)
                        .getAsJsonArray("products").map { it.asJsonObject.get("id").asString } == listOf("prd-07")
                }

                app.get().tab(R.id.libraryGraph)
                app.get().reach(R.id.libraryFragment)
                app.get().screen().requireView().findViewById<View>(R.id.image_button_filter).performClick()
                app.get().reach(R.id.libraryFilterFragment)
                val filters = app.get().screen().requireView().findViewById<RecyclerView>(R.id.rv_library_filter)
                // The filter screen lists a single choice, and that choice leads to the wish list.
                settle { filters.childCount == 1 }
                filters.getChildAt(0).performClick()
                app.get().reach(R.id.wishListFragment)
                val list = app.get().screen().requireView().findViewById<RecyclerView>(R.id.rv_wish_list)
                // The wished item is listed under its title with the "(Audio)" suffix.
                settle(seen = { list.titles() }) { list.titles() == listOf("The Lighthouse Keeper's Log (Audio)") }

                // the library's own "Wish list" choice opens it too; its back button returns to the library, which stays
                app.get().navController.popBackStack(R.id.libraryFragment, false)
                settle { (app.get().screen() as? LibraryFragment)?.view != null }
                app.get().screen().requireView().findViewById<View>(R.id.rb_wish_list).performClick()
                app.get().reach(R.id.wishListFragment)
                settle { app.get().screen().view?.findViewById<View>(R.id.rv_wish_list) != null }
                app.get().screen().requireView().findViewById<View>(R.id.img_button_back).performClick()
                // The wait also ends if navigation has moved away from the library, so the
                // assertion below reports a wrong destination instead of timing out.
                settle { (app.get().screen() as? LibraryFragment)?.view != null || app.get().destination() != R.id.libraryFragment }
                assertEquals(R.id.libraryFragment, app.get().destination())

                // each switch reloads the list twice (the stored rows, then the server's); a reload that overtook the
                // diff of the one before left the list counting rows its adapter no longer held, and a layout asked for
                // one; the overtaking is a matter of timing, hence the rounds
                val library = app.get().screen() as LibraryFragment
                val rows = library.requireView().findViewById<RecyclerView>(R.id.rv_library)
                // The RecyclerView's adapter is a ConcatAdapter. Leaving out its last adapter's
                // count leaves the paging rows, and their number must equal the expected titles.
                // The laid-out titles must also be a non-empty subset of them.
                val concatAdapter = rows.adapter as ConcatAdapter
                fun choose(choice: Int, titles: Set<String>) {
                    library.requireView().findViewById<View>(choice).performClick()
                    settle(seen = { "${library.titles()}, ${concatAdapter.itemCount} items" }) {
                        library.titles().toSet() == titles && library.titles().size == titles.size &&
                            concatAdapter.itemCount - concatAdapter.adapters.last().itemCount == titles.size &&
                            rows.titles().isNotEmpty() && titles.containsAll(rows.titles())
                    }
                }
                // Forty rounds, each switch awaited in full, give the timing-dependent overtaking
                // many chances to show up.
                repeat(40) {
                    choose(R.id.rb_multimedia, setOf("The Moon Who Lost Her Shoes"))
                    choose(R.id.rb_ebook, setOf("The Lighthouse Keeper's Log", "Salt and Iron"))
                }
            }
        }
    }

    /** Logged offline, a reading session waits in the queue and goes out after the next one; an audio bookmark waits for the sync. */
    @Test
    fun goalLogsAndAudioBookmarksMadeOfflineReachTheServerLater() {
        val token = Member.join("prd-06")
        Member.start(token).use { app ->
            with(Member) { app.get().tab(R.id.libraryGraph) }
            with(Member) { app.get().reach(R.id.libraryFragment) }
            val library = with(Member) { app.get().screen() } as LibraryFragment
            // Opens the app's database through AppModule so the queued rows can be read directly.
            val db = AppModule.providesMainDatabase(app.get().application)
            val cm = app.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The active network is saved here so it can be put back after the offline step.
            val network = cm.activeNetworkInfo
            val now = System.currentTimeMillis()
            // a reader with a daily goal: each log carries the day's goal beside its times, as the reader sends it
            Member.post("MobileApi/Customer/SetCustomerGoal", mapOf("goalDurationInMilliseconds" to 1_800_000), token)
            val goal = Gson().fromJson(Member.post("MobileApi/Customer/GetCustomerCurrentDayGoal", emptyMap(), token)
                .getAsJsonArray("goals")[0], com.elsavik.model.Goal::class.java)

            // With no active network the app treats the device as offline, so the log and the
            // bookmark both stay in the local database.
            shadowOf(cm).setActiveNetworkInfo(null)
            // A one-minute session, from two minutes ago to one minute ago.
            app.get().mainViewModel.getGoalLog(now - 120_000, now - 60_000, "prd-06", goal)
            library.libraryViewModel.setAudioBookmark("prd-06", "ch-06-1", 42_000L, "owl")
            Member.settle {
                // Exactly one goal log is queued, and a bookmark at 42,000 ms is stored with
                // isSyncServer false.
                db.goalLogDao().getAll()?.size == 1 &&
                    db.audioBookmarkDao().getAllBookmarks().any { it.bookmarkDetail == 42_000L && it.isSyncServer == false }
            }

            // The saved network is restored before the second log, so that log and the queued one
            // can be sent.
            shadowOf(cm).setActiveNetworkInfo(network)
            // A 30-second session. The wait below shows that the queued log goes out along with
            // it.
            app.get().mainViewModel.getGoalLog(now - 50_000, now - 20_000, "prd-06", goal)
            // Pushes the bookmarks stored locally that are not yet synced.
            library.libraryViewModel.syncAudioBookMarks()
            Member.settle {
                db.goalLogDao().getAll().isNullOrEmpty() &&
                    db.audioBookmarkDao().getAllBookmarks().all { it.isSyncServer == true }
            }
            val today = Member.post("MobileApi/Customer/GetCustomerCurrentDayGoal", emptyMap(), token)
                .getAsJsonArray("goals")[0].asJsonObject
            // 60,000 ms offline plus 30,000 ms online makes 90,000, so both sessions reached the
            // server.
            assertEquals(90_000L, today.get("totalDurationInMilliseconds").asLong)
            val marks = Member.post("MobileApi/LibraryProduct/GetAllCustomerProductAudioBookmarks", mapOf("productId" to "prd-06", "pageSize" to 10), token)
                .getAsJsonArray("bookmarks")
            // The server holds exactly one bookmark for prd-06, at 42,000 ms.
            assertEquals(listOf(42_000L), marks.map { it.asJsonObject.get("bookmarkDetail").asLong })
        }
    }
}
