package com.elsavik.ui.product

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.session.MediaController
import android.media.session.PlaybackState
import android.os.Environment
import android.os.Looper
import android.widget.EditText
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.elsavik.R
import com.elsavik.TestHost
import com.elsavik.ui.home.fragment.HomeFragmentDirections
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.service.MediaPlaybackService
import com.elsavik.ui.product.dialog.AddReviewBottomSheetDialogFragment
import com.elsavik.ui.product.dialog.AudioSampleContentBottomSheetFragment
import com.elsavik.ui.product.dialog.VideoSampleContentBottomSheetFragment
import com.elsavik.ui.product.fragment.AudioLandFragment
import com.elsavik.ui.product.fragment.ProductDescriptionBottomSheetFragment
import com.elsavik.ui.product.fragment.ProductObjectSaBottomSheetFragment
import com.elsavik.ui.search.fragment.SearchFragment2Directions
import com.elsavik.utils.Constants
import com.elsavik.utils.player.MediaService
import com.elsavik.utils.GoalCalculator
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.UUID

/** The product pages, author page, reviews and sample sheets as a returning user reaches them. */
@RunWith(RobolectricTestRunner::class)
class ProductPagesTest {

    private var app: ActivityController<MainActivity>? = null
    private var token: String? = null

    @After
    fun close() {
        app?.close()
    }

    /** A returning user (intro done, splash seen today) on the home screen; a member when [member]. */
    private fun start(member: Boolean = false): MainActivity {
        TestHost.backend
        newProcess()
        val prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("org.readium.r2.settings", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("FIRST_OPEN", false)
            .putString("PREF_SPLASH_CHECK_IN", "${GoalCalculator.calculateTodayCalender().timeInMillis}true").apply()
        if (member) {
            val t = newMember("Tess")
            prefs.edit().putString("PREF_TOKEN", token).putBoolean("PREF_IS_GUEST", false)
                .putString("PREF_CUSTOMER_ID", t.get("customerId").asString).apply()
        }
        app = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestHost.idleUntil { destination() == R.id.homeFragment }
        return app!!.get()
    }

    /** A new member named [name] on the backend, signed in: [token] is its own; its login answer. */
    private fun newMember(name: String): JsonObject {
        token = null
        val email = "u${UUID.randomUUID().toString().take(8)}@example.com"
        post("MobileApi/Customer/Register", """{"email":"$email","password":"secret1","confirmPassword":"secret1","name":"$name"}""")
        val t = post("MobileApi/Customer/Login", """{"email":"$email","password":"secret1","appInstanceId":"t"}""")
        token = "Bearer " + t.get("token").asString
        return t
    }

    /** A new process (TestHost.newProcess), also without the player service a sheet bound. */
    private fun newProcess() {
        TestHost.newProcess()
        MediaService.mService = null
    }

    private fun post(path: String, body: String): JsonObject {
        val c = URL(TestHost.backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("authorization", it) }
        c.outputStream.use { it.write(body.toByteArray()) }
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        return JsonParser.parseString(text).asJsonObject
    }

    /** The ids of the products of a shelf of the signed-in member on the backend. */
    private fun shelf(path: String): List<String> =
        post(path, """{"pageIndex":0,"pageSize":50,"appInstanceId":"t"}""").getAsJsonArray("products")
            .map { it.asJsonObject.get("id").asString }

    private fun destination() = app!!.get().navController.currentDestination?.id

    private fun page(): Fragment = app!!.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    private fun text(id: Int) = page().requireView().findViewById<TextView>(id).text.toString()

    private fun shown(id: Int) = page().requireView().findViewById<View>(id).visibility == View.VISIBLE

    private fun click(id: Int) {
        page().requireView().findViewById<View>(id).performClick()
    }

    /** The texts the laid-out rows of a list show. */
    private fun rows(id: Int): List<String> = texts(page().requireView().findViewById<RecyclerView>(id))

    private fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return out
    }

    private inline fun <reified T : Fragment> sheet(): T? = page().parentFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun openAudio(id: String) {
        app!!.get().navController.navigate(HomeFragmentDirections.actionHomeFragmentToAudioLandFragment(id))
        TestHost.idleUntil { destination() == R.id.audioLandFragment && text(R.id.text_book_title).isNotEmpty() }
    }

    @Test
    fun audiobookPageShowsDetailsReviewsTheAuthorsOtherWorksAndRelatedProducts() {
        start()
        openAudio("prd-07")
        assertEquals("The Lighthouse Keeper's Log (Audio)", text(R.id.text_book_title))
        assertEquals("Sam Hollis", text(R.id.text_narrator_content))
        TestHost.idleUntil { shown(R.id.gp_reviews) && rows(R.id.rv_reviews).contains("The narration is perfect.") }
        // Nora Vale's other works, this one left out
        TestHost.idleUntil { shown(R.id.gp_more_author_products) && rows(R.id.rv_more_products).contains("Tide Tables") }
        assertTrue(!rows(R.id.rv_more_products).contains("The Lighthouse Keeper's Log (Audio)"))
        assertEquals("Nora Vale", text(R.id.text_author_name))
        // related products come from the server's related list
        TestHost.idleUntil { shown(R.id.gp_related_products) && rows(R.id.rv_related_products).isNotEmpty() }

        // the whole description, the details and the share link
        click(R.id.text_read_more)
        TestHost.idleUntil { sheet<ProductDescriptionBottomSheetFragment>()?.view != null }
        assertEquals("Sam Hollis reads Nora Vale's novel of a year on Gull Rock.",
            sheet<ProductDescriptionBottomSheetFragment>()!!.requireView().findViewById<TextView>(R.id.text_description).text.toString())
        sheet<ProductDescriptionBottomSheetFragment>()!!.dismiss()
        click(R.id.text_more)
        TestHost.idleUntil { sheet<ProductObjectSaBottomSheetFragment>()?.view != null }
        TestHost.idleUntil { texts(sheet<ProductObjectSaBottomSheetFragment>()!!.requireView()).containsAll(listOf("Sam Hollis", "Harbor Press")) }
        sheet<ProductObjectSaBottomSheetFragment>()!!.dismiss()
        click(R.id.img_button_share)
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: chooser
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("the-lighthouse-keepers-log-audio"))

        // the author's name opens the author page
        click(R.id.text_author_name)
        TestHost.idleUntil { destination() == R.id.authorLandFragment }
    }

    @Test
    fun mainButtonSendsAGuestToTheAccountTab() {
        val activity = start()
        openAudio("prd-06")
        TestHost.idleUntil { shown(R.id.button_add_to_library) }
        click(R.id.button_add_to_library)
        TestHost.idleUntil { activity.binding.bottomNavigationViewMain.selectedItemId == R.id.accountGraph }
    }

    @Test
    fun mainButtonSendsAMemberWithoutAccessToThePlansAndAddsAFreeBookToTheLibrary() {
        val activity = start(member = true)
        val visited = ArrayList<Int>()
        activity.navController.addOnDestinationChangedListener { _, d, _ -> visited.add(d.id) }
        openAudio("prd-07")
        TestHost.idleUntil { text(R.id.button_add_to_library) == "Buy a subscription" }
        click(R.id.button_add_to_library)
        TestHost.idleUntil { R.id.plansFragment2 in visited }

        activity.navController.popBackStack(R.id.homeFragment, false)
        openAudio("prd-06")
        // the popped page's view may still be in the window: wait for this product's title
        TestHost.idleUntil { text(R.id.text_book_title) == "The Moon Who Lost Her Shoes" && text(R.id.button_add_to_library) == "Add to library" }
        click(R.id.button_add_to_library)
        TestHost.idleUntil { text(R.id.button_add_to_library) == "Play" }
        assertEquals(listOf("prd-06"), shelf("MobileApi/LibraryProduct/GetCustomerLibrary"))
        // in the library: the main button opens the player (the player's own run is AudioBookTest's)
        click(R.id.button_add_to_library)
        assertEquals(R.id.audioBookFragment, visited.last())
    }

    @Test
    fun wishListToggleReachesTheServer() {
        start(member = true)
        openAudio("prd-07")
        val bookmark = page().requireView().findViewById<LottieAnimationView>(R.id.lottie_bookmark)
        bookmark.performClick()
        TestHost.idleUntil { shelf("MobileApi/Customer/GetCustomerWishlist") == listOf("prd-07") }
        assertEquals(true, (page() as AudioLandFragment).selectedProduct?.existInWishList)
        bookmark.performClick()
        TestHost.idleUntil { shelf("MobileApi/Customer/GetCustomerWishlist").isEmpty() }
    }

    @Test
    fun bookPageShowsDetailsReviewsAndTheAuthorsOtherBooks() {
        start()
        app!!.get().navController.navigate(HomeFragmentDirections.actionHomeFragmentToBookLandFragment2("prd-01"))
        TestHost.idleUntil { destination() == R.id.bookLandFragment2 && text(R.id.text_book_title).isNotEmpty() }
        assertEquals("The Lighthouse Keeper's Log", text(R.id.text_book_title))
        assertEquals("Nora Vale", text(R.id.text_author_name))
        assertEquals("142 pages", text(R.id.text_time))
        // the newest review first
        TestHost.idleUntil { shown(R.id.gp_reviews) && rows(R.id.rv_reviews).contains("Slow in the middle, lovely ending.") }
        TestHost.idleUntil { shown(R.id.gp_more_author_products) && rows(R.id.rv_more_products).contains("Tide Tables") }
        // a free book: a guest is sent to the account tab by the main button
        click(R.id.button_add_to_library)
        TestHost.idleUntil { app!!.get().binding.bottomNavigationViewMain.selectedItemId == R.id.accountGraph }
    }

    @Test
    fun aMembersFreeBookIsAddedAndReadOpensItInTheLibrary() {
        val activity = start(member = true)
        activity.navController.navigate(HomeFragmentDirections.actionHomeFragmentToBookLandFragment2("prd-01"))
        // the layout's own text is "Add to library": wait for the product too
        TestHost.idleUntil { destination() == R.id.bookLandFragment2 && text(R.id.text_book_title).isNotEmpty()
                && text(R.id.button_add_to_library) == "Add to library" }
        click(R.id.button_add_to_library)
        TestHost.idleUntil { text(R.id.button_add_to_library) == "Read" }
        assertEquals(listOf("prd-01"), shelf("MobileApi/LibraryProduct/GetCustomerLibrary"))
        // the system download manager's part: the book's file where the library looks for it
        File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ch-01-full.epub")
            .writeBytes(URL(TestHost.backend.baseUrl() + "media/epub/ch-01-full.epub").readBytes())
        click(R.id.button_add_to_library)
        TestHost.idleUntil { activity.binding.bottomNavigationViewMain.selectedItemId == R.id.libraryGraph }
        // the library opens the item in the reader, and keeps that the user came from home
        TestHost.idleUntil { destination() == R.id.epubFragment }
        assertEquals("prd-01", (activity.navController.currentBackStackEntry!!.arguments!!.get("Intent") as Intent).getStringExtra("bookId"))
        assertEquals(1, activity.navId)
    }

    @Test
    fun videoPageShowsTheDirectorAndItsRowOnTheDirectorsPage() {
        val activity = start()
        activity.binding.bottomNavigationViewMain.selectedItemId = R.id.searchGraph
        TestHost.idleUntil { destination() == R.id.searchFragment2 }
        activity.navController.navigate(SearchFragment2Directions.actionSearchFragment2ToVideoLandFragment2("prd-10"))
        TestHost.idleUntil { destination() == R.id.videoLandFragment && text(R.id.text_book_title).isNotEmpty() }
        assertEquals("Under the Ice", text(R.id.text_book_title))
        TestHost.idleUntil { text(R.id.text_director_name) == "Ivo Brandt" }
        TestHost.idleUntil { shown(R.id.gp_related_products) && rows(R.id.rv_related_products).contains("Small Worlds: A Field Guide to Microbes") }

        // the director's other film opens on a video page
        TestHost.idleUntil { shown(R.id.gp_more_author_products) && rows(R.id.rv_more_products).contains("Cliff Birds") }
        page().requireView().findViewById<RecyclerView>(R.id.rv_more_products).getChildAt(0).performClick()
        TestHost.idleUntil { destination() == R.id.videoLandFragment && text(R.id.text_book_title) == "Cliff Birds" }

        TestHost.idleUntil { text(R.id.text_director_name) == "Ivo Brandt" }
        click(R.id.text_director_name)
        TestHost.idleUntil { destination() == R.id.authorLandFragment }
        TestHost.idleUntil { shown(R.id.gp_director) && rows(R.id.rv_director).containsAll(listOf("Under the Ice", "Cliff Birds")) }
        // a film of the director's row opens on the film page
        val films = page().requireView().findViewById<RecyclerView>(R.id.rv_director)
        (0 until films.childCount).map { films.getChildAt(it) }.first { "Under the Ice" in texts(it) }.performClick()
        TestHost.idleUntil { destination() == R.id.videoLandFragment && text(R.id.text_book_title) == "Under the Ice" }
        TestHost.idleUntil { shown(R.id.gp_related_products) && rows(R.id.rv_related_products).contains("Small Worlds: A Field Guide to Microbes") }
        // the film page's related rows list films and e-books, and no audiobook (it would open one as an e-book too)
        val related = page().requireView().findViewById<RecyclerView>(R.id.rv_related_products)
        val listed = (0 until related.adapter!!.itemCount).flatMap { related.scrollToPosition(it); TestHost.idleUntil { true }; rows(R.id.rv_related_products) }
        assertTrue(listed.containsAll(listOf("Cliff Birds", "Salt and Iron")) && listed.none { it == "A Short History of Maps" || it == "Salt and Iron (Audio)" })
        // its related book opens the e-book page, whose related rows hold no film (it would open them as books)
        related.scrollToPosition(0)
        TestHost.idleUntil { rows(R.id.rv_related_products).contains("Small Worlds: A Field Guide to Microbes") }
        (0 until related.childCount).map { related.getChildAt(it) }.first { "Small Worlds: A Field Guide to Microbes" in texts(it) }.performClick()
        TestHost.idleUntil { destination() == R.id.bookLandFragment2 && shown(R.id.gp_related_products) && rows(R.id.rv_related_products).contains("Salt and Iron") }
        assertTrue(rows(R.id.rv_related_products).none { it == "Under the Ice" || it == "Cliff Birds" })
    }

    @Test
    fun authorPageListsTheRowsAndMoreLeadsToSearch() {
        val activity = start()
        // a page left open on the search tab
        activity.binding.bottomNavigationViewMain.selectedItemId = R.id.searchGraph
        TestHost.idleUntil { destination() == R.id.searchFragment2 }
        // after a search typed there
        click(R.id.edit_search)
        TestHost.idleUntil { destination() == R.id.autoCompleteFragment }
        page().requireView().findViewById<EditText>(R.id.edit_search).run { setText("Salt and Iron"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        TestHost.idleUntil { destination() == R.id.searchFragment2 && text(R.id.edit_search) == "Salt and Iron" }
        activity.navController.navigate(SearchFragment2Directions.actionSearchFragment2ToBookLandFragment2("prd-03"))
        TestHost.idleUntil { destination() == R.id.bookLandFragment2 }
        activity.binding.bottomNavigationViewMain.selectedItemId = R.id.homeGraph
        TestHost.idleUntil { destination() == R.id.homeFragment }
        openAudio("prd-07")
        click(R.id.text_author_name)
        TestHost.idleUntil { destination() == R.id.authorLandFragment }
        assertEquals("Nora Vale", text(R.id.text_author_name))
        TestHost.idleUntil { shown(R.id.gp_books) && rows(R.id.rv_books).containsAll(listOf("Tide Tables", "Letters from the Harbor")) }
        TestHost.idleUntil { shown(R.id.gp_audio) && rows(R.id.rv_audio).contains("The Lighthouse Keeper's Log (Audio)") }
        // a book of the row opens its page
        page().requireView().findViewById<RecyclerView>(R.id.rv_books).getChildAt(0).performClick()
        TestHost.idleUntil { destination() == R.id.bookLandFragment2 }
        activity.navController.popBackStack()
        TestHost.idleUntil { destination() == R.id.authorLandFragment }

        click(R.id.text_more_books)
        TestHost.idleUntil { activity.binding.bottomNavigationViewMain.selectedItemId == R.id.searchGraph }
        // the search screen, not the page left there, shows the author's books, under the request's empty query
        TestHost.idleUntil { destination() == R.id.searchFragment2 &&
            rows(R.id.recycler_search_result).containsAll(listOf("The Lighthouse Keeper's Log", "Letters from the Harbor")) }
        assertEquals("", text(R.id.edit_search))

        // and so from an author page opened in the search tab itself
        page().requireView().findViewById<RecyclerView>(R.id.recycler_search_result).getChildAt(0).performClick()
        TestHost.idleUntil { destination() == R.id.bookLandFragment2 && text(R.id.text_author_name) == "Nora Vale" }
        click(R.id.text_author_name)
        TestHost.idleUntil { destination() == R.id.authorLandFragment }
        TestHost.idleUntil { shown(R.id.gp_audio) }
        click(R.id.text_more_audio)
        TestHost.idleUntil { destination() == R.id.searchFragment2 &&
            rows(R.id.recycler_search_result).contains("The Lighthouse Keeper's Log (Audio)") }
    }

    @Test
    fun allReviewsListVotesAndPostsAReview() {
        start(member = true)
        app!!.get().navController.navigate(HomeFragmentDirections.actionHomeFragmentToBookLandFragment2("prd-01"))
        // the header of all reviews is the stored product's: wait for it
        TestHost.idleUntil { destination() == R.id.bookLandFragment2 && shown(R.id.gp_reviews) && text(R.id.text_book_title).isNotEmpty() }
        click(R.id.text_reviews_see_more)
        TestHost.idleUntil { destination() == R.id.allReviewsFragment }
        TestHost.idleUntil { rows(R.id.rv_all_reviews).containsAll(listOf("Quiet and beautiful.", "Slow in the middle, lovely ending.")) }
        assertEquals("The Lighthouse Keeper's Log", text(R.id.text_product_name))

        // "useful" on the newest review (Oskar's) reaches the server
        val list = page().requireView().findViewById<RecyclerView>(R.id.rv_all_reviews)
        list.getChildAt(0).findViewById<View>(R.id.text_usefull).performClick()
        TestHost.idleUntil { reviewsOnServer("prd-01").any { it.get("customerName").asString == "Oskar" && it.get("helpfulYesTotal").asInt == 1 } }

        click(R.id.text_your_review)
        TestHost.idleUntil { sheet<AddReviewBottomSheetDialogFragment>()?.view != null }
        val sheet = sheet<AddReviewBottomSheetDialogFragment>()!!.requireView()
        sheet.findViewById<EditText>(R.id.edit_review).setText("A calm, kind book.")
        sheet.findViewById<View>(R.id.button_submit_review).performClick()
        TestHost.idleUntil { reviewsOnServer("prd-01").any { it.get("reviewText").asString == "A calm, kind book." } }
        // the sheet has no title field: the review goes without one
        assertEquals("", reviewsOnServer("prd-01").first { it.get("reviewText").asString == "A calm, kind book." }.get("title").asString)
    }

    @Test
    fun aReviewRowReusedForAnotherReviewShowsThatReviewsVotes() {
        start(member = true)
        val member = token
        // a dozen reviews by others, more than a screen holds
        repeat(12) { i ->
            newMember("Reader $i")
            post("MobileApi/Product/AddProductReviews", """{"productId":"prd-04","rating":4,"reviewText":"Review $i"}""")
        }
        token = member
        app!!.get().navController.navigate(HomeFragmentDirections.actionHomeFragmentToBookLandFragment2("prd-04"))
        TestHost.idleUntil { destination() == R.id.bookLandFragment2 && shown(R.id.gp_reviews) && text(R.id.text_book_title).isNotEmpty() }
        click(R.id.text_reviews_see_more)
        TestHost.idleUntil { destination() == R.id.allReviewsFragment && rows(R.id.rv_all_reviews).contains("Review 11") }
        val list = page().requireView().findViewById<RecyclerView>(R.id.rv_all_reviews)
        list.getChildAt(0).findViewById<View>(R.id.text_usefull).performClick()
        TestHost.idleUntil { reviewsOnServer("prd-04").any { it.get("reviewText").asString == "Review 11" && it.get("helpfulYesTotal").asInt == 1 } }

        // the voted row, scrolled away, is bound to other reviews: each row shows its own review's votes
        val useful = app!!.get().getString(R.string.was_useful, 0)
        for (position in 2..11) {
            list.scrollToPosition(position)
            TestHost.idleUntil { rows(R.id.rv_all_reviews).contains("Review ${11 - position}") }
            for (i in 0 until list.childCount)
                assertEquals(useful, list.getChildAt(i).findViewById<RadioButton>(R.id.text_usefull).text.toString())
        }
    }


    private fun reviewsOnServer(id: String): List<JsonObject> =
        post("MobileApi/Product/GetProductReviewsById", """{"productId":"$id","pageIndex":0,"pageSize":50,"appInstanceId":"t"}""")
            .getAsJsonArray("productReviews").map { it.asJsonObject }

    /** The player service, as the system would bind it for a sheet; ExoPlayer cannot decode under the host. */
    private fun bindPlayerService(activity: MainActivity) {
        val bind = Intent(activity, MediaPlaybackService::class.java).putExtra(Constants.SERVICE_LOCAL_BINDING, true)
        val service = Robolectric.buildService(MediaPlaybackService::class.java, bind).create().get()
        // the sheets' media browsers connect to the same service
        val browse = Intent("android.media.browse.MediaBrowserService").setComponent(ComponentName(activity, MediaPlaybackService::class.java))
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(browse, browse.component, service.onBind(browse))
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(activity, MediaPlaybackService::class.java), service.onBind(bind))
    }

    /**
     * Runs the main looper until a sheet's service binding has started the sample, then lets the host's clock run the
     * sample's player into play before the sheet's media browser, a few posts behind that binding, connects.
     */
    private fun sampleStartsBeforeTheSheetConnects() {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 15_000
        while (MediaService.mService?.getPlayer() == null) {
            check(System.currentTimeMillis() < end) { "the sheet started no sample" }
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }
        repeat(100) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10))
            Thread.sleep(20)
        }
    }

    @Test
    fun videoSampleSheetHandsTheTrailerToThePlayer() {
        val activity = start()
        bindPlayerService(activity)
        activity.binding.bottomNavigationViewMain.selectedItemId = R.id.searchGraph
        TestHost.idleUntil { destination() == R.id.searchFragment2 }
        activity.navController.navigate(SearchFragment2Directions.actionSearchFragment2ToVideoLandFragment2("prd-10"))
        TestHost.idleUntil { destination() == R.id.videoLandFragment && shown(R.id.cnl_bootom_bar) && shown(R.id.button_sample) }
        click(R.id.button_sample)
        sampleStartsBeforeTheSheetConnects()
        TestHost.idleUntil { MediaService.mService?.chapter?.id == "ch-10-s" }
        val sheet = page().parentFragmentManager.findFragmentByTag("sample") as VideoSampleContentBottomSheetFragment
        assertEquals("prd-10", MediaService.mService?.audioBook?.id)
        // play and pause go to the session through the activity's controller, and the sheet shows the one the
        // session's state calls for: pause while the trailer plays as it opens, play once it has ended, pause once
        // it plays again
        val player = MediaService.mService!!.getPlayer()!!
        TestHost.idleUntil { sheet.mediaController != null && player.isPlaying }
        val sent = shadowOf((sheet.mediaController!!.mediaController as MediaController).transportControls)
        fun button(id: Int) = sheet.requireView().findViewById<View>(id)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(button(R.id.btn_pause).visibility, button(R.id.btn_play).visibility))
        player.seekTo(player.duration) // the host's clock does not play it through
        TestHost.idleUntil { button(R.id.btn_play).visibility == View.VISIBLE && button(R.id.btn_pause).visibility == View.GONE }
        button(R.id.btn_play).performClick()
        assertEquals(PlaybackState.ACTION_PLAY, sent.lastPerformedAction)
        player.seekTo(0) // what the session does with that play (the host's controller only records it)
        TestHost.idleUntil { button(R.id.btn_pause).visibility == View.VISIBLE && button(R.id.btn_play).visibility == View.GONE }
        button(R.id.btn_pause).performClick()
        assertEquals(PlaybackState.ACTION_PAUSE, sent.lastPerformedAction)
    }

    @Test
    fun audioSampleSheetHandsTheSampleChapterToThePlayer() {
        bindPlayerService(start())
        openAudio("prd-06")
        // to another page and back: the page's new view still opens the sheet once the contents arrive
        click(R.id.text_author_name)
        TestHost.idleUntil { destination() == R.id.authorLandFragment }
        app!!.get().navController.popBackStack()
        TestHost.idleUntil { destination() == R.id.audioLandFragment && page().view != null && shown(R.id.button_sample) }
        click(R.id.button_sample)
        sampleStartsBeforeTheSheetConnects()
        TestHost.idleUntil { MediaService.mService?.chapter?.id == "ch-06-s" }
        val sheet = page().parentFragmentManager.findFragmentByTag("sample") as AudioSampleContentBottomSheetFragment
        assertEquals("prd-06", MediaService.mService?.audioBook?.id)
        // the sheet opens on the playing sample with pause shown, and pause, sent to the session, shows play
        val player = MediaService.mService!!.getPlayer()!!
        TestHost.idleUntil { sheet.mediaController != null && player.isPlaying }
        fun button(id: Int) = sheet.requireView().findViewById<View>(id)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(button(R.id.btn_pause).visibility, button(R.id.btn_play).visibility))
        button(R.id.btn_pause).performClick()
        assertEquals(PlaybackState.ACTION_PAUSE, shadowOf((sheet.mediaController!!.mediaController as MediaController).transportControls).lastPerformedAction)
        player.pause() // what the session does with that pause (the host's controller only records it)
        TestHost.idleUntil { !player.isPlaying && button(R.id.btn_play).visibility == View.VISIBLE && button(R.id.btn_pause).visibility == View.GONE }
        // opened again, the sample plays on a new player, which the session, and so the new sheet, follows
        sheet.dismiss()
        click(R.id.button_sample)
        TestHost.idleUntil { MediaService.mService!!.getPlayer().let { it !== player && it!!.isPlaying } }
        TestHost.idleUntil {
            (page().parentFragmentManager.findFragmentByTag("sample") as? AudioSampleContentBottomSheetFragment)?.takeIf { it !== sheet && it.mediaController != null }
                ?.requireView()?.findViewById<View>(R.id.btn_pause)?.visibility == View.VISIBLE
        }
    }

    @Test
    fun aGuestsWishListTapIsRefusedAndOffersTheAccountTab() {
        val activity = start()
        openAudio("prd-07")
        page().requireView().findViewById<LottieAnimationView>(R.id.lottie_bookmark).performClick()
        TestHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Sign in to use this", dialog.findViewById<TextView>(R.id.text_detail_success).text.toString())
        assertEquals(false, (page() as AudioLandFragment).selectedProduct?.existInWishList)
        dialog.findViewById<View>(R.id.button_ok).performClick()
        TestHost.idleUntil { activity.binding.bottomNavigationViewMain.selectedItemId == R.id.accountGraph }
    }

    @Test
    fun theOtherEditionOpenedFromItsPairGoesBackInsteadOfStacking() {
        val activity = start()
        openAudio("prd-12")
        val depth = activity.navController.currentBackStack.value.size
        TestHost.idleUntil { shown(R.id.img_button_ebook) }
        click(R.id.img_button_ebook)
        TestHost.idleUntil { destination() == R.id.bookLandFragment2 && text(R.id.text_book_title) == "Salt and Iron" }
        // the book edition, fetched first, opened as the audio's other edition, so it goes back
        TestHost.idleUntil { shown(R.id.img_button_ebook) }
        click(R.id.img_button_ebook)
        TestHost.idleUntil { destination() == R.id.audioLandFragment && text(R.id.text_book_title) == "Salt and Iron (Audio)" }
        assertEquals(depth, activity.navController.currentBackStack.value.size)
        // the book edition, now known, opens as the other edition too
        click(R.id.img_button_ebook)
        TestHost.idleUntil { destination() == R.id.bookLandFragment2 && shown(R.id.img_button_ebook) }
        click(R.id.img_button_ebook)
        TestHost.idleUntil { destination() == R.id.audioLandFragment }
        assertEquals(depth, activity.navController.currentBackStack.value.size)
    }
}
