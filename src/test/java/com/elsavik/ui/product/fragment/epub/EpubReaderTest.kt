package com.elsavik.ui.product.fragment.epub

import android.app.DownloadManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.ui.product.fragment.EpubOutlineFragment
import com.elsavik.R
import com.elsavik.TestHost
import com.elsavik.HostDownloadManager
import com.elsavik.completeDownloadRequest
import com.elsavik.utils.DownloadingList
import com.elsavik.ui.main.activity.MainActivity
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.readium.r2.navigator.R2WebView
import org.readium.r2.navigator.pager.R2EpubPageFragment
import org.readium.r2.navigator.pager.R2PagerAdapter
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The EPUB reader, from the library as the home card's "read" opens an e-book: the book's
 * file is where the system download puts it (the first test has the app download it), the library parses it, the local server serves it
 * and the reader shows it. A page's JavaScript does not run here: where the reader waits on the
 * page (load, selection), the test answers as the page would. The app keeps one database for the
 * process, so each test reads a book of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostDownloadManager::class])
class EpubReaderTest {

    private lateinit var app: ActivityController<MainActivity>

    /** The test's activity ends with it: a live one would still take the next test's broadcasts. */
    @After
    fun close() {
        app.close()
    }

    private val activity get() = app.get()
    private fun destination() = activity.navController.currentDestination?.id

    private fun reader(): EpubFragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<EpubFragment>().single()

    /** Starts the app to its home tab. */
    private fun startHome() {
        app = TestHost.firstStart()
        activity.findViewById<TextView>(R.id.button_skip).performClick()
        TestHost.idleUntil { destination() == R.id.homeFragment }
    }

    /**
     * The system download manager's part (it does nothing on this host): the chapter's file in the
     * app's downloads, under the name the library looks for.
     */
    private fun downloaded(chapterId: String) {
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "$chapterId.epub")
        URL(TestHost.backend.baseUrl() + "media/epub/$chapterId.epub").openStream().use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
    }

    /**
     * The library tab asked to open the item, as the home card's "read" asks it: the tab shown, then
     * the request broadcast.
     */
    private fun askLibrary(productId: String) {
        activity.binding.bottomNavigationViewMain.selectedItemId = R.id.libraryGraph
        TestHost.idleUntil { destination() == R.id.libraryFragment }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
            Intent("BROADCAST_PLAY_AUDIO_BOOK").putExtra("homeEpub", productId).putExtra("navId", 1 as java.io.Serializable)
        )
    }

    private fun openFromLibrary(productId: String) {
        askLibrary(productId)
        TestHost.idleUntil { destination() == R.id.epubFragment }
    }

    private fun RecyclerView.tapRow(position: Int) {
        TestHost.idleUntil { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun outline(): EpubOutlineFragment {
        reader().binding!!.imgButtonOutline.performClick()
        TestHost.idleUntil { destination() == R.id.epubOutlineFragment }
        return activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<EpubOutlineFragment>().single()
    }

    /** The outline's tab at index, shown; its list. */
    private fun EpubOutlineFragment.tab(index: Int, list: Int): RecyclerView {
        binding!!.epubOutlineViewpager.currentItem = index
        TestHost.idleUntil { view?.findViewById<RecyclerView>(list)?.adapter != null }
        return requireView().findViewById(list)
    }

    private fun atResource(href: String) = TestHost.idleUntil {
        destination() == R.id.epubFragment && reader().currentLocator.value?.href == href
    }

    @Test
    fun aBookInTheLibraryIsDownloadedOpensPagesForwardAndShowsItsProgress() {
        startHome()
        // not on the device: the library has the system download manager fetch its presigned S3 url
        askLibrary("prd-02")
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        TestHost.idleUntil { downloads.requestCount == 1 }
        assertEquals("ch-02-full.epub", completeDownloadRequest(0).name)
        TestHost.idleUntil { DownloadingList.epubDownloadList.isEmpty() }
        openFromLibrary("prd-02")

        val reader = reader()
        assertEquals(5, reader.resourcePager.adapter!!.count)
        // the page is served by the app's local server
        assertTrue(URL(reader.currentFragment!!.resourceUrl!!).readText().contains("Mines"))

        reader.binding!!.viewNextChapter.performClick()
        atResource("/OEBPS/s2.xhtml")
        // second of five positions, in the bar and its label; the counter counts the book's sections
        assertEquals(40, reader.binding!!.seekBarProgression.progress)
        TestHost.idleUntil { reader.binding!!.textProgression.text.toString() == "40%" }
        TestHost.idleUntil { reader.binding!!.textPageNumber.text.toString() == "2 of 5" }

        // the seek bar dragged to its end goes to the last position
        reader.binding!!.seekBarProgression.progress = 100
        shadowOf(reader.binding!!.seekBarProgression).onSeekBarChangeListener.onStopTrackingTouch(reader.binding!!.seekBarProgression)
        atResource("/OEBPS/s5.xhtml")
        TestHost.idleUntil { reader.binding!!.textProgression.text.toString() == "100%" }
        TestHost.idleUntil { reader.binding!!.textPageNumber.text.toString() == "5 of 5" }
    }

    @Test
    fun aBookmarkIsKeptAndListedInTheOutlineAndItsEntriesGoThere() {
        startHome()
        downloaded("ch-11-full")
        openFromLibrary("prd-11")
        reader().binding!!.viewNextChapter.performClick()
        reader().binding!!.viewNextChapter.performClick()
        atResource("/OEBPS/s3.xhtml")
        reader().binding!!.checkBoxBookMark.performClick()
        assertTrue(reader().binding!!.checkBoxBookMark.isSelected)

        // the table of contents: its second entry
        outline().tab(0, R.id.recycler_contents).tapRow(1)
        atResource("/OEBPS/s2.xhtml")
        assertFalse(reader().binding!!.checkBoxBookMark.isSelected)
        // the same entry again, the section shown: its counter and progress label are shown anew
        outline().tab(0, R.id.recycler_contents).tapRow(1)
        atResource("/OEBPS/s2.xhtml")
        TestHost.idleUntil { reader().binding!!.textPageNumber.text.toString() == "2 of 4" }
        TestHost.idleUntil { reader().binding!!.textProgression.text.toString() == "50%" }

        // the bookmark, listed, leads back
        val bookmarks = outline().tab(1, R.id.recycler_bookmark)
        assertEquals(1, bookmarks.adapter!!.itemCount)
        // listed as made today, not on the epoch's first day
        TestHost.idleUntil { bookmarks.findViewHolderForAdapterPosition(0) != null }
        assertEquals(org.joda.time.DateTime().toString(org.joda.time.format.DateTimeFormat.longDate()),
            bookmarks.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.text_date).text.toString())
        bookmarks.tapRow(0)
        atResource("/OEBPS/s3.xhtml")
        assertTrue(reader().binding!!.checkBoxBookMark.isSelected)

        // the outline, shown when the system rebuilds the activity, comes back with its pages
        outline()
        app.recreate()
        TestHost.idleUntil { destination() == R.id.epubOutlineFragment }
        val shown = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<EpubOutlineFragment>().single()
        shown.tab(0, R.id.recycler_contents).tapRow(1)
        atResource("/OEBPS/s2.xhtml")
    }

    @Test
    fun reopeningTheBookReturnsToTheLastPosition() {
        startHome()
        downloaded("ch-01-full")
        openFromLibrary("prd-01")
        repeat(3) { reader().binding!!.viewNextChapter.performClick() }
        atResource("/OEBPS/s4.xhtml")

        // back: the reader closes to the home tab it was opened from
        reader().binding!!.imgButtonBack.performClick()
        TestHost.idleUntil { destination() == R.id.homeFragment }
        openFromLibrary("prd-01")
        atResource("/OEBPS/s4.xhtml")
    }

    /** The page's answer to the reader's last script containing part (JavaScript does not run here). */
    private fun R2WebView.answer(part: String, result: String) {
        TestHost.idleUntil { shadowOf(this).lastEvaluatedJavascript?.contains(part) == true }
        shadowOf(this).lastEvaluatedJavascriptCallback.onReceiveValue(result)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A text selection in the page and its menu's "Highlight" or "Note". */
    private fun R2WebView.selectionMenu(item: String) {
        val mode = startActionMode(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu) = true
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false
            override fun onDestroyActionMode(mode: ActionMode) {}
        })!!
        val menu = mode.menu
        menu.performIdentifierAction((0 until menu.size()).map(menu::getItem).single { it.title == item }.itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aHighlightAndANoteAreKeptAndListedInTheOutline() {
        startHome()
        downloaded("ch-05-full")
        openFromLibrary("prd-05")
        reader().binding!!.viewNextChapter.performClick()
        atResource("/OEBPS/s2.xhtml")
        val page = reader().currentFragment!!.webView

        // a selection highlighted in yellow from the colour popup over it
        page.selectionMenu("Highlight")
        page.answer("getBoundingClientRect", """{"left": 10, "top": 200, "width": 80, "height": 20}""")
        val popup = shadowOf(activity.application).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.yellow).performClick()
        page.answer("s.toString()", "\"باغ\"")
        page.answer("'HIGHLIGHT-'", """{"id": "HIGHLIGHT-1"}""")
        assertFalse(popup.isShowing)

        // a note on another selection
        page.selectionMenu("Note")
        val sheet = reader().parentFragmentManager.findFragmentByTag("Note") as DialogFragment
        sheet.dialog!!.findViewById<EditText>(R.id.text_note).setText("look again")
        sheet.dialog!!.findViewById<View>(R.id.text_title).performClick()
        page.answer("s.toString()", "\"خانه\"")
        page.answer("'HIGHLIGHT-'", """{"id": "HIGHLIGHT-2"}""")

        reader().binding!!.viewPrevChapter.performClick()
        atResource("/OEBPS/s1.xhtml")
        val highlights = outline().tab(2, R.id.recycler_highlight)
        assertEquals(2, highlights.adapter!!.itemCount)
        TestHost.idleUntil { highlights.findViewHolderForAdapterPosition(1) != null }
        val texts = (0..1).map { highlights.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.text_annotation).text.toString() }
        assertTrue(texts.toString(), "look again" in texts)
        highlights.tapRow(0)
        atResource("/OEBPS/s2.xhtml")
    }

    @Test
    fun aLargerFontFromTheSettingsIsServedWithThePages() {
        startHome()
        downloaded("ch-02-full")
        openFromLibrary("prd-02")
        fun fontSize() = Regex("--USER__fontSize: ([0-9.]+)%")
            .find(URL(reader().currentFragment!!.resourceUrl!!).readText())?.groupValues?.get(1)?.toDouble() ?: 100.0
        val before = fontSize()

        reader().binding!!.checkBoxFormatSettings.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = reader().childFragmentManager.findFragmentByTag("EpubSetting") as DialogFragment
        sheet.dialog!!.findViewById<View>(R.id.img_button_font_increase).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("$before -> ${fontSize()}", fontSize() > before)
    }

    @Test
    fun aSearchInTheBookListsTheHitsOfItsPagesAndGoesToOne() {
        startHome()
        downloaded("ch-11-full")
        openFromLibrary("prd-11")
        val reader = reader()
        reader.binding!!.imgButtonSearch.performClick()
        reader.binding!!.searchViewEbook.setText("water")
        reader.binding!!.searchViewEbook.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))

        // each page held answers its search script with a hit of its own resource
        val held = (reader.resourcePager.adapter as R2PagerAdapter).getMFragments()
        val hrefs = (0 until held.size()).map { (held.valueAt(it) as R2EpubPageFragment).webView }.map { page ->
            val href = Regex("markSearch\\(\"water\", null, \"([^\"]+)\"").find(shadowOf(page).lastEvaluatedJavascript)!!.groupValues[1]
            shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(
                """[{"href": "$href", "type": "application/xhtml+xml", "title": "Tide", "locations": {"fragments": ["i=0"], "progression": 0.5}, "text": {"highlight": "water"}}]"""
            )
            href
        }
        shadowOf(Looper.getMainLooper()).idle()
        val list = reader.binding!!.searchListView
        assertEquals(hrefs.size, list.adapter!!.itemCount)
        val page = (held.valueAt(held.size() - 1) as R2EpubPageFragment).webView
        val own = shadowOf(page).webViewClient
        list.tapRow(hrefs.size - 1)
        atResource(hrefs.last().replace("\\/", "/"))
        // the hit's page, once it has loaded, scrolls to the hit, and its own client takes its loads again
        shadowOf(page).performSuccessfulPageLoadClientCallbacks()
        page.loadUrl(shadowOf(page).lastLoadedUrl)
        shadowOf(page).performNoPageLoadClientCallbacks()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:scrollToMark(0);", shadowOf(page).lastLoadedUrl)
        assertSame(own, shadowOf(page).webViewClient)
    }
}
