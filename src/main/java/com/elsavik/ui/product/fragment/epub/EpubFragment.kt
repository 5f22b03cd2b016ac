/*
 * Hosts the EPUB reader screen on top of R2EpubFragment. It opens the book from the navigation
 * arguments, restores the saved locator and seek position, and logs reading progress and page
 * counts each time currentLocator changes. Bookmarks and highlights are built from the current
 * pager item, its reading-order link and the current progression. They are stored through the
 * bookmark and highlight view models and drawn back into the page's web view when it loads. Text
 * selection arrives as a local broadcast that opens a color popup, and the search, seek bar and
 * outline end in go or startLocator.
 */
package com.elsavik.ui.product.fragment.epub

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.ActionMode
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.webkit.WebViewCompat
import com.elsavik.R
import com.elsavik.di.BaseApplication
import com.elsavik.model.Bookmark
import com.elsavik.model.HighlightBook
import com.elsavik.ui.library.frament.LibraryFragment
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.product.R2EpubFragment
import com.elsavik.ui.product.adapter.SearchLocatorAdapter
import com.elsavik.ui.product.dialog.AddEpubNoteBottomSheetDialogFragment
import com.elsavik.ui.product.search.MarkJSSearchEngine
import com.elsavik.utils.CustomProgressDialog
import com.elsavik.utils.disableScreenShot
import com.elsavik.utils.enableScreenShot
import com.elsavik.utils.getNavigationResult
import com.elsavik.utils.hideKeyboard
import com.elsavik.viewmodel.bookmark.BookmarkViewModel
import com.elsavik.viewmodel.highlight.HighlightViewModel
import com.elsavik.viewmodel.product.ProductViewModel
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.readium.r2.shared.Injectable
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.ReadingProgression
import org.readium.r2.shared.publication.epub.EpubLayout
import org.readium.r2.shared.publication.opds.getImages
import org.readium.r2.shared.publication.presentation.presentation
import org.readium.r2.shared.publication.services.positions
import org.readium.r2.navigator.Navigator
import org.readium.r2.navigator.NavigatorDelegate
import org.readium.r2.navigator.epub.Highlight
import org.readium.r2.navigator.epub.Style
import org.readium.r2.navigator.pager.R2EpubPageFragment
import org.readium.r2.navigator.pager.R2PagerAdapter

/**
 * Acts as its own NavigatorDelegate, so the reader's location, page and highlight callbacks land
 * in the overrides below. It also serves as the CoroutineScope for the launch blocks used during
 * setup and navigation.
 */
class EpubFragment : R2EpubFragment(), NavigatorDelegate, CoroutineScope {

    lateinit var productViewModel: ProductViewModel
    lateinit var highlightViewModel: HighlightViewModel
    lateinit var bookmarkViewModel: BookmarkViewModel
    private var popupWindow: PopupWindow? = null
    private var mode: ActionMode? = null
    private val BUNDLE_PROGRESS = "PROGRSSION_VALUE"
    var startTime: Long = 0
    var endTime: Long = 0
    private var domCurrentPage: Int = 0
    var scrollPageFlag = false
    private var chapterId: String? = ""

    lateinit var searchResultAdapter: SearchLocatorAdapter

    val args: EpubFragmentArgs by navArgs()

    /**
     * Listens on LOCAL_BROADCAST_ACTION but reacts only when BUNDLE_HIGHLIGHT is true. A plain
     * selection looks up the page fragment for the current pager item in the adapter's fragment
     * map and asks its web view for the selection rectangle, then opens the color popup with no
     * highlight id, so a color pick creates a new highlight. A note request instead opens the note
     * dialog with no highlight.
     */
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.getBooleanExtra("BUNDLE_HIGHLIGHT", false) == true) {
                    val isNote = intent.getBooleanExtra("BUNDLE_IS_NOTE", false)
                    if (!isNote) {
                        val adapter = resourcePager.adapter as R2PagerAdapter
                        val mFragments = adapter.getMFragments()
                        mFragments.get(adapter.getItemId(resourcePager.currentItem))
                            ?.let {
                                (it as? R2EpubPageFragment)?.webView?.getCurrentSelectionRect { rect ->
                                    showHighlightPopup(size = rect) {}
                                }
                            }
                    } else {
                        showAnnotationPopup()
                    }
            }

        }
    }

    /**
     * Each non-null locator is handed to LocatorRotationUpdate inside a coroutine of this scope; a
     * null locator is skipped after the base class has seen it.
     */
    @Deprecated("Observe [currentLocator] instead")
    override fun locationDidChange(navigator: Navigator?, locator: Locator?) {
        super.locationDidChange(navigator, locator)
        locator?.let { launch { LocatorRotationUpdate(this@EpubFragment, it).invoke() } }
    }

    /**
     * The three view models come from this fragment's own viewModelStore, so they live and die
     * with this fragment rather than with the activity. Screenshots stay blocked until onDestroy
     * re-enables them. The local server is started here, before any page is requested from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScreenShot()
        productViewModel = ViewModelProvider(
            viewModelStore,
            viewModelProvidersFactory
        )[ProductViewModel::class.java]
        highlightViewModel = ViewModelProvider(
            viewModelStore,
            viewModelProvidersFactory
        )[HighlightViewModel::class.java]
        bookmarkViewModel = ViewModelProvider(
            viewModelStore,
            viewModelProvidersFactory
        )[BookmarkViewModel::class.java]
        startServer()
        launch {
            // This observer follows this fragment's lifecycle. Each new locator logs its
            // progression and recounts pages.
            currentLocator.observe(this@EpubFragment) { locator ->
                locator?.let {
                    // Logging and page counting run on the main dispatcher in a separate scope.
                    // Only a locator that has a progression is logged, but findPage runs for every
                    // non-null locator.
                    CoroutineScope(Dispatchers.Main).launch {
                        it.locations.progression?.let { progression ->
                            setChapterPositionLog(progression)
                        }
                        findPage()
                    }
                }
            }
        }

    }

    /**
     * Both timestamps start equal. endTime only moves in onPause, and onResume moves startTime
     * again, so each resume opens a fresh timing window.
     */
    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
        endTime = System.currentTimeMillis()
    }

    /**
     * Wires the screen in this order: back handling, the book id and delegate from the arguments,
     * the book itself, the selection receiver, restored progress, search, colors, the saved
     * location, then the bookmark and outline buttons. initial must run before anything that reads
     * publication or resourcePager.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed with the view and back presses
        // simply pop this destination.
        val callbackToBack: OnBackPressedCallback =
            object : OnBackPressedCallback(
                true
                  /* enabled by default */
            ) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callbackToBack
        )
        // The book id falls back to "" when the Intent has no bookId extra. The delegate is set
        // before initial so the first navigator callbacks already reach this fragment.
        args.Intent.apply {
            bookId = getStringExtra("bookId") ?: ""
            navigatorDelegate = this@EpubFragment
            bookId = getStringExtra("bookId") ?: ""
        }
        // Each loaded resource URL goes through goProgression to apply a pending anchor or
        // progression.
        setOnLoadWebViewListener { url ->
            goProgression(url)
        }
        initial(args.Intent)

        registerSelectedBroadcast()

        // The progress saved in onSaveInstanceState is restored to the seek bar and shown as a
        // percent label; without saved state both show 0.
        binding?.seekBarProgression?.progress =
            (savedInstanceState?.getInt(BUNDLE_PROGRESS, 0) ?: 0)

        // The label is set only while the fragment is attached, because reading resources needs a
        // context.
        if (isAdded) {
            binding?.textProgression?.text =
                resources.getString(
                    R.string.progress_percent,
                    "progress_percent",
                    (savedInstanceState?.getInt(BUNDLE_PROGRESS, 0) ?: 0)
                )
        }

        resourcePager.offscreenPageLimit = 1
        setSearchRecyclerView()

        // chapterId becomes null when no chapter is found here, which makes setChapterPositionLog
        // retry the lookup later.
        bookId.let {
            val chapter = productViewModel.getProductEpub(it)
            chapterId = chapter?.id
        }
        launch {
            // The bookmark toggle starts selected only when a stored bookmark matches the current
            // page exactly; see isBookMark.
            binding?.checkBoxBookMark?.isSelected = isBookMark()
            val adapter = (resourcePager.adapter as R2PagerAdapter)
            adapter.getMFragments()
                .get(adapter.getItemId(resourcePager.currentItem)) as? R2EpubPageFragment
            // A result posted under "content", from the outline screen, arrives as an Intent and
            // is opened through startLocator.
            getNavigationResult("content")
                ?.observe(viewLifecycleOwner) {
                    it?.let {
                        startLocator(it as Intent)
                    }

                }
            // The positions list is read once here, and the seek bar listener below indexes into
            // this same list.
            settingViewModel.changeRtlMode(true)
            val size = publication.positions().size
            val positions = publication.positions()

            binding?.seekBarProgression?.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    // Only the final drag position navigates. Progress is scaled onto the index
                    // range 0..size-1: with 500 positions and max 100, progress 50 gives
                    // 50*499/100 = 249. The coerceIn keeps the index valid, and an empty list or
                    // zero max does nothing.
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        val max = seekBar?.max ?: 0
                        if (size > 0 && max > 0) {
                            // Map the seek bar progress onto the publication positions
                            val index = (seekBar!!.progress.toLong() * (size - 1) / max).toInt()
                            go(positions[index.coerceIn(0, size - 1)])
                        }
                    }
                }
            )
        }

        // The search button toggles the search group between visible and gone.
        binding?.imgButtonSearch?.setOnClickListener {
            binding?.gpSearch?.let { it.visibility = if (binding?.gpSearch?.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        }
        binding?.imgCloseSearch?.setOnClickListener {
            binding?.gpSearch?.visibility = View.GONE
            binding?.searchViewEbook?.setText("")
        }
        // Only the IME search action is handled. It hides the search group, the toolbar and the
        // keyboard, runs the search with the typed text and clears the field; returning false lets
        // any other action through to the default handling.
        binding?.searchViewEbook
            ?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding?.gpSearch?.visibility = View.GONE
                    binding?.gpToolbar?.visibility = View.GONE
                    binding?.searchViewEbook?.let { hideKeyboard(it) }
                    val searchFor: String =
                        binding?.searchViewEbook?.text?.toString() ?: ""
                    searchInsideBook(searchFor)
                    binding?.searchViewEbook?.setText("")
                    return@setOnEditorActionListener true
                }
                false
            }

        //------------------Change color page
        val i = preferences.getInt("appearance", 0)

        // The stored "appearance" value indexes both lists, so it must be 0, 1 or 2. Entry i gives
        // the pager background and the title text color of the focused child.
        val colors = listOf("#ffffff", "#f8eee2", "#000000")
        val textColors =  listOf("#04214d", "#04214d", "#ffffff")
        resourcePager.setBackgroundColor(Color.parseColor(colors[i]))
        resourcePager.focusedChild?.apply {
            findViewById<TextView>(R.id.book_title)
                ?.setTextColor(Color.parseColor(textColors[i]))
        }

        toggleActionBar()
        resourcePager.offscreenPageLimit = 1
        // The saved locator is the JSON string of Locator.toJSON, read back with Locator.fromJSON
        // (Gson left the fragments it omits when empty null), and opened without animation; the
        // current location is then reported.
        val stringLocator = bookId.let { productViewModel.getCurrentLocator(it) }
        // When no locator is stored, the reader stays at whatever position initial opened.
        val locator = stringLocator?.locator?.let { Locator.fromJSON(JSONObject(it)) }
        if (locator != null) {
            go(locator, animated = false) {}
            notifyCurrentLocation()

        }
        // A tap only adds a bookmark while the toggle is unselected. Tapping a selected toggle
        // changes nothing here, so a bookmark is never removed from this button. Position is the
        // web view's current item, the same value isBookMark compares.
        binding?.checkBoxBookMark?.setOnClickListener {
            if (binding?.checkBoxBookMark?.isSelected == false) {
                binding?.checkBoxBookMark?.isSelected = true
                val resourceIndex = resourcePager.currentItem.toLong()
                val link = publication.readingOrder[resourcePager.currentItem]
                val resourceHref = link.href
                val resourceType = link.type ?: ""
                val resourceTitle = link.title ?: ""
                val progression = currentLocator.value?.locations?.progression

                val position = currentFragment?.webView?.mCurItem ?: 0

                val location: Locator.Locations = Locator.Locations(
                    progression = progression,
                    position = position
                )
                val text = Locator.Text()

                val bookmark = Bookmark(
                    bookId,
                    publicationIdentifier,
                    resourceIndex,
                    resourceHref,
                    resourceType,
                    resourceTitle,
                    location,
                    text
                )
                bookmarkViewModel.addEpubBookmark(bookmark)
            }
        }
        // Opens the outline screen with the book, a title taken from the current reading-order
        // link, the entry list, the RTL flag and the current locator. A chosen entry returns
        // through the "content" result observed above.
        binding?.imgButtonOutline?.setOnClickListener {
            val readingOrderSize = publication.readingOrder.size
            val navController = findNavController()

            val title = publication.readingOrder[resourcePager.currentItem].title
            // Entries fall back in order: the table of contents, then the reading order, then the
            // publication's images, and an empty array when all three are empty.
            val items =
                if (publication.tableOfContents.isNotEmpty()) publication.tableOfContents.toTypedArray()
                else if (publication.readingOrder.isNotEmpty()) publication.readingOrder.toTypedArray()
                else if (publication.getImages().isNotEmpty()) publication.getImages()
                    .toTypedArray()
                else emptyArray()
            val isRtl = publication.contentLayout.readingProgression == ReadingProgression.RTL
            val requestIntent =
                Intent().apply {
                    putExtra("locator", currentLocator.value)
                }
            navController.navigate(
                EpubFragmentDirections.actionEpubFragmentToEpubOutlineFragment(
                    bookId,
                    publication,
                    items,
                    title,
                    isRtl,
                    requestIntent
                )
            )
        }
    }

    /**
     * Both values are read on the IO dispatcher and passed to findPageCounter on the main one. The
     * Ref holders are mutable boxes filled before the counter call.
     */
    fun findPage() {
        val totalPageNumber = Ref.IntRef()
        val exactPageNumber = Ref.IntRef()
        CoroutineScope(Dispatchers.IO).launch {
            // The counter is of the publication's sections, the one shown of them all (the pager
            // holds only those around it), so a page turn within a section leaves it as it is.
            totalPageNumber.element = publication.readingOrder.size
            exactPageNumber.element = resourcePager.currentItem
            CoroutineScope(Dispatchers.Main).launch {
                findPageCounter(totalPageNumber, exactPageNumber)
            }
        }
    }


    /**
     * Called for each locator that has a progression. It logs the book id, the chapter id (or ""
     * for either when missing), the progression and the current time. chapterId is looked up again
     * only while it is null.
     */
    fun setChapterPositionLog(position: Double) {
        if (chapterId == null) {
            val chapter = bookId.let { productViewModel.getProductEpub(it) }
            chapterId = chapter?.id

        }
        productViewModel.logProductStatus(
            bookId?:"",
            chapterId?:"",
            position,
            System.currentTimeMillis()
        )
    }


    /**
     * Rebuilds the bookmark the toggle would create for the current page. It returns true on the
     * first stored bookmark of this book that matches on publication id, resource index, href,
     * type, progression and page position.
     */
    fun isBookMark(): Boolean {

        val resourceIndex = resourcePager.currentItem.toLong()
        val link = publication.readingOrder[resourcePager.currentItem]
        val resourceHref = link.href
        val resourceType = link.type ?: ""
        val resourceTitle = link.title ?: ""

        val progression = currentLocator.value?.locations?.progression
        val position = currentFragment?.webView?.mCurItem ?: 0
        val location = Locator.Locations(
            progression = progression,
            position = position
        )
        val text = Locator.Text()

        val bookmark = Bookmark(
            bookId,
            publicationIdentifier,
            resourceIndex,
            resourceHref,
            resourceType,
            resourceTitle,
            location,
            text,
            0
        )
        // A book with no stored bookmarks yields false. Matching uses exact equality, so a
        // progression that differs even slightly counts as a different page.
        val bookmarkByBookId = bookmarkViewModel.getBookmarkByBookId(bookId)
        for (item in bookmarkByBookId) {
            if (item.publicationId == bookmark.publicationId)
                if (item.resourceIndex == bookmark.resourceIndex)
                    if (item.resourceHref == bookmark.resourceHref)
                        if (item.resourceType == bookmark.resourceType)
                            if (item.location.progression == bookmark.location.progression)
                                if (item.location.position == bookmark.location.position)
                                    return true
        }
        return false
    }


    /**
     * Runs when a resource URL finishes loading, and does nothing when there is no current page
     * fragment.
     */
    private fun goProgression(url: String) {
        if (currentFragment != null) {
            // The navigator's pending locator is read and then cleared, so its position is applied
            // at most once.
            val locations =
                (currentFragment?.webView?.navigator as? R2EpubFragment)?.pendingLocator?.locations.also {
                    (currentFragment?.webView?.navigator as? R2EpubFragment)?.pendingLocator = null
                }

            // A "#" after the first character makes the anchor win. The fragment, including its
            // "#", is quoted by JSONObject.quote into a valid JS string for scrollAnchor, and the
            // pending progression is skipped.
            url.indexOf("#").takeIf { it > 0 }?.let {
                url.substring(it).also { fragment ->
                    currentFragment?.webView?.loadUrl("javascript:scrollAnchor(${JSONObject.quote(fragment)});")
                    return
                }
            }

            // A progression is applied only when the pending locator exists and has no fragments;
            // a null locator leaves the page where it loaded.
            if (locations?.fragments?.isEmpty() == true) {
                locations.progression?.let { progression ->
                    currentFragment?.webView?.setProgression(progression)
                    if (currentFragment?.webView?.listener?.preferences?.getBoolean("scroll", false) == true) {
                        currentFragment?.webView?.scrollToPosition(progression)
                    } else {
                        // In paged mode the page index is recomputed after 200 ms, giving the web
                        // view time to lay out the new progression before a page is chosen.
                        object : CountDownTimer(200, 1) {
                            override fun onTick(p0: Long) {
                            }

                            override fun onFinish() {
                                if (currentFragment != null) {
                                    currentFragment?.webView?.calculateCurrentItem()
                                    currentFragment?.webView?.setCurrentItem(
                                        if (publication.contentLayout.readingProgression == ReadingProgression.RTL) {
                                            val numPages = currentFragment?.webView?.numPages
                                                ?: 0
                                            numPages - (currentFragment?.webView?.mCurItem
                                                ?: 0) - 1
                                        } else {
                                            currentFragment?.webView?.mCurItem ?: 0
                                        }, false
                                    )
                                }
                            }

                        }.start()
                    }

                }
            }
        }
    }

    private fun addEpubBookmark() {
        val resourceIndex = resourcePager.currentItem.toLong()
        val link = publication.readingOrder[resourcePager.currentItem]
        val resourceHref = link.href
        val resourceType = link.type ?: ""
        val resourceTitle = link.title ?: ""

        val progression = currentLocator.value?.locations?.progression
        val position =
            highlightViewModel.getCurrentPositions(
                bookId,
                resourceHref,
                progression!!
            )?.toInt()
        val location: Locator.Locations = Locator.Locations(
            progression = progression,
            position = position
        )
        val text = Locator.Text()

        bookId.let {
            val bookmark = Bookmark(
                bookId,
                publicationIdentifier,
                resourceIndex,
                resourceHref,
                resourceType,
                resourceTitle,
                location,
                text
            )
            bookmarkViewModel.addEpubBookmark(bookmark)
        }
    }

    /**
     * Shows the search overlay and, while attached, a progress dialog. The search starts 1000 ms
     * later on the main thread, and when it finishes the dialog is hidden and the result's second
     * element fills the result list.
     */
    private fun searchInsideBook(search: String) {
        requireView().findViewById<ConstraintLayout>(R.id.search_overlay).visibility = View.VISIBLE
        resourcePager.offscreenPageLimit = 1
        val progress = CustomProgressDialog()
        if (isAdded) {
            progress.show(requireContext(), "لطفا کمی صبر کنید...")
        }
        val engine = MarkJSSearchEngine(this)

        Handler().postDelayed({
            engine.search(search) { result ->
                progress.hide()
                searchResultAdapter.setSearchResults(result.second)
            }
        }, 1000)
    }

    /**
     * Navigates to the Intent's "locator" extra. A locator whose first fragment carries "i=<n>"
     * also scrolls to the n-th search mark once the page is ready.
     */
    private fun startLocator(intent: Intent) {
        val locator = intent.getParcelableExtra<Parcelable>("locator") as? Locator
        // The first fragment is split on "," and "=", and only name=value pairs are kept. For
        // "i=3,x=y" the "i" entry is "3", giving index 3. A missing "i" skips the mark scroll, and
        // a non-numeric value makes toInt throw.
        locator?.locations?.fragments?.firstOrNull()?.let {
            it.split(",").map {
                it.split("=")
            }.filter { it.size == 2 }
                .associate { it[0] to it[1] }["i"]
        }
            ?.toInt()
            ?.let { index ->
                launch {
                    if (publication.metadata.presentation.layout == EpubLayout.REFLOWABLE) {
                        val adapter = (resourcePager.adapter as R2PagerAdapter)
                        val page = (adapter.getCurrentFragment() as R2EpubPageFragment)
                        // A page that has loaded already scrolls to the match now. Otherwise
                        // this client stands in for the page's own until the page finishes
                        // loading: it hands the load on, gives the page its own client back and
                        // scrolls once. It is done only for reflowable layouts.
                        // Scrolls to the search match with the given index
                        val scrollToMark = "javascript:scrollToMark($index);"
                        val client = WebViewCompat.getWebViewClient(page.webView)
                        if (page.webView.progress == 100) page.webView.loadUrl(scrollToMark)
                        else page.webView.webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView?, url: String?) {
                                client.onPageFinished(view, url)
                                page.webView.webViewClient = client
                                page.webView.loadUrl(scrollToMark)
                            }
                        }
                    }
                }
            }

        // Navigation happens whether or not an index was found; the Intent must carry a Locator,
        // or this throws.
        go(locator!!)
    }

    /**
     * A tapped result hides the search overlay, leaving its space in place, and is opened through
     * startLocator with an Intent built like the outline one.
     */
    private fun setSearchRecyclerView() {
        searchResultAdapter = SearchLocatorAdapter()
        searchResultAdapter.itemClickListener = { locator ->

            requireView().findViewById<ConstraintLayout>(R.id.search_overlay).visibility =
                View.INVISIBLE
            resourcePager.offscreenPageLimit = 1
            val intent = Intent().apply {
                putExtra("publicationPath", publicationPath)
                putExtra("epubName", publicationFileName)
                putExtra("bookId", bookId)
                putExtra("locator", locator)
            }
            startLocator(intent)
        }
        binding?.searchListView?.adapter = searchResultAdapter
        binding?.searchListView?.layoutManager = LinearLayoutManager(requireContext())
    }

    //----------------------------------HighLight------------------------------------------------------

    private fun registerSelectedBroadcast() {
        // Removing the receiver first means a second onViewCreated leaves it registered only once.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mBroadcastReceiver)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(mBroadcastReceiver, IntentFilter("LOCAL_BROADCAST_ACTION"))
    }

    /**
     * Paired with registerSelectedBroadcast and called from onDestroy.
     */
    private fun unRegisterSelectedBroadcast() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mBroadcastReceiver)
    }

    /**
     * Starts the timing window that onPause closes.
     */
    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }
    /**
     * Each loaded page redraws the stored highlights of the resource at the current pager item.
     */
    override fun onPageLoaded() {
        super.onPageLoaded()
        drawHighlight()


    }


    /**
     * Opens the color popup next to a selection or an existing highlight; nothing happens while a
     * popup is already showing. With a highlight id the stored highlight is loaded, so colors
     * recolor it and delete is shown. Without one, colors create a new highlight from the
     * selection.
     */
    fun showHighlightPopup(
        highlightID: String? = null,
        size: Rect?,
        dismissCallback: () -> Unit
    ) {
        if (popupWindow?.isShowing != true) {
            val highlight =
                if (highlightID != null)
                    highlightViewModel.getHighlightById(highlightID)?.let {
                        convertHighlight2NavigationHighlight(it)
                    }
                else
                    null
            val rect = size ?: Rect()

            val display = requireActivity().windowManager.defaultDisplay
            val size1 = Point()
            display.getSize(size1)
            var mActionPopup: View? = null
            // The reversed layout is used when the rectangle's top is larger than its height. The
            // popup is then placed above at rect.top - rect.height(), e.g. top 400 and height 50
            // give y 350; otherwise it goes below, at rect.bottom.
            if (rect.top > rect.height()) {
                mActionPopup = layoutInflater.inflate(
                    R.layout.view_action_mode_reverse,
                    null,
                    false
                )
            } else {
                mActionPopup = layoutInflater.inflate(
                    R.layout.view_action_mode,
                    null,
                    false
                )
            }
            // The view is measured before the PopupWindow is built around it.
            mActionPopup.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            popupWindow = PopupWindow(mActionPopup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow?.isFocusable = true
            if (rect.top > rect.height())
                popupWindow?.showAtLocation(
                    mActionPopup,
                    Gravity.NO_GRAVITY,
                    rect.left,
                    rect.top - rect.height()
                )
            else
                popupWindow?.showAtLocation(
                    mActionPopup,
                    Gravity.NO_GRAVITY,
                    rect.left,
                    rect.bottom
                )

            // The notch is moved horizontally to twice the rectangle's left edge.
            mActionPopup.findViewById<View>(R.id.notch).x = rect.left.toFloat() * 2
            // Each color swatch passes its own fixed color to changeHighlightColor, which also
            // closes the popup.
            mActionPopup.findViewById<View>(R.id.red).setOnClickListener {
                changeHighlightColor(
                    highlight, Color.rgb(247, 124, 124)
                )
            }
            mActionPopup.findViewById<View>(R.id.green)
                .setOnClickListener {
                    changeHighlightColor(
                        highlight, Color.rgb(173, 247, 123)
                    )
                }
            mActionPopup.findViewById<View>(R.id.blue).setOnClickListener {
                changeHighlightColor(
                    highlight, Color.rgb(124, 198, 247)
                )
            }
            mActionPopup.findViewById<View>(R.id.yellow).setOnClickListener {
                changeHighlightColor(
                    highlight, Color.rgb(249, 239, 125)
                )
            }
            mActionPopup.findViewById<View>(R.id.purple).setOnClickListener {
                changeHighlightColor(
                    highlight, Color.rgb(182, 153, 255)
                )
            }

            // The note button opens the note dialog for the same highlight, or for the selection
            // when there is none, and then closes the popup and the action mode.
            mActionPopup.findViewById<View>(R.id.annotation).setOnClickListener {

                showAnnotationPopup(highlight)

                popupWindow?.dismiss()
                mode?.finish()
            }
            // Delete is hidden when the popup is for a new selection, since there is nothing
            // stored to remove.
            mActionPopup.findViewById<View>(R.id.del).apply {
                visibility = if (highlight == null) View.GONE else View.VISIBLE
                setOnClickListener { deleteHighlight(highlight) }
            }

        }
    }

    /**
     * Opens the note dialog, prefilled with the stored note of the given highlight. Saving creates
     * an annotation for the highlight or selection and stores it with the typed note.
     */
    private fun showAnnotationPopup(highlight: Highlight? = null) {
        var default: String? = null
        highlight?.apply {
            val highlightBook = highlightViewModel.getHighlightById(id)
            // The prefill is "" when the stored note and mark style are both empty, and otherwise
            // the stored note; a highlight missing from the store also leads to an empty prefill.
            default =
                if (highlightBook?.annotation?.isEmpty() == true && highlightBook?.annotationMarkStyle!!.isEmpty()) {
                    ""
                } else {
                    highlightBook?.annotation
                }
        }

        AddEpubNoteBottomSheetDialogFragment(highlight, default ?: "") { _, note ->
            createAnnotation(highlight) { annotationHighlight ->
                addAnnotation(annotationHighlight, note)
            }
        }.show(parentFragmentManager, "Note")

    }


    /**
     * Closes the popup and the action mode after either path.
     */
    fun changeHighlightColor(highlight: Highlight? = null, color: Int) {

        // An existing highlight is rebuilt with the new color, keeping its id, locator, style and
        // mark style. It is redrawn and saved under the same id. A null highlight makes
        // createHighlight turn the current selection into one, which is then saved in its
        // callback.
        if (highlight != null) {
            val mHighlight =
                Highlight(
                    highlight.id,
                    highlight.locator,
                    color,
                    highlight.style,
                    annotationMarkStyle = highlight.annotationMarkStyle
                )
            showHighlight(mHighlight)
            addHighlight(mHighlight)
        } else {
            createHighlight(color) {
                addHighlight(it)
            }
        }


        popupWindow?.dismiss()
        mode?.finish()
    }

    /**
     * Reads the current pager item's href and draws every stored highlight of this book for that
     * resource; a null result draws nothing.
     */
    private fun drawHighlight() {
        val link = publication.readingOrder[resourcePager.currentItem]
        val resourceHref = link.href
        bookId.let {
            val highlightByBookId = highlightViewModel.getHighlightByBookId(it, resourceHref)
            if (highlightByBookId != null) {
                for (item in highlightByBookId) {
                    showHighlight(convertHighlight2NavigationHighlight(item))
                }
            }
        }
    }

    /**
     * Saves the highlight with the note text and the mark style "annotation", which later tells
     * showHighlight to add the note mark.
     */
    fun addAnnotation(highlight: Highlight, annotation: String) {
        highlightViewModel.addHighlightBook(
            convertNavigationHighlight2Highlight(
                highlight,
                annotation,
                "annotation"
            )
        )
    }

    /**
     * Builds the stored form of a highlight. The resource fields come from the current pager item,
     * the locations come from the highlight's own locator with progression and position replaced
     * by the current ones, and locations and text are saved as JSON strings.
     */
    private fun convertNavigationHighlight2Highlight(
        highlight: Highlight,
        annotation: String? = null,
        annotationMarkStyle: String? = null
    ): HighlightBook {
        val resourceIndex = resourcePager.currentItem.toLong()
        val link = publication.readingOrder[resourcePager.currentItem]
        val resourceHref = link.href
        val resourceType = link.type ?: ""
        val resourceTitle = link.title ?: ""
        val progression = currentLocator.value?.locations?.progression
        // The position is looked up from the book, href and current progression. A current locator
        // without a progression makes the !! throw.
        val position =
            highlightViewModel.getCurrentPositions(
                bookId,
                resourceHref,
                progression!!
            )?.toInt()
        val location =
            highlight.locator.locations.copy(progression = currentLocator.value?.locations?.progression, position = position)
        val text = highlight.locator.text
        return bookId.let {
            HighlightBook(
                highlight.id,
                publicationIdentifier,
                "style",
                highlight.color,
                annotation = annotation ?: "",
                annotationMarkStyle = annotationMarkStyle ?: "",
                resourceIndex,
                resourceHref,
                resourceType,
                resourceTitle,
                location.toJSON().toString(),
                text.toJSON().toString(),
                bookId = it
            )
        }
    }

    /**
     * Keeps any note already stored under the same id, or "" when the stored note is empty. A
     * highlight not in the store gets a null note, which conversion turns into "". After saving it
     * broadcasts that a note was added.
     */
    private fun addHighlight(highlight: Highlight) {
        val annotation = highlightViewModel.getHighlightById(highlight.id)
            ?.let {
                if (it.annotation?.isNotEmpty() == true) it.annotation else ""
            }
        highlightViewModel.addHighlightBook(
            convertNavigationHighlight2Highlight(
                highlight,
                annotation,
                highlight.annotationMarkStyle
            )
        )
        // The broadcast carries BUNDLE_NOTE_ADDED but not BUNDLE_HIGHLIGHT, so this fragment's own
        // receiver ignores it.
        sendMessage()
    }

    /**
     * Removes the highlight from the store and from the page, then closes the popup and action
     * mode; a null highlight does nothing.
     */
    private fun deleteHighlight(highlight: Highlight?) {
        highlight?.let {
            highlightViewModel.deleteHighlightBook(it)
            hideHighlightWithID(highlight.id)
            popupWindow?.dismiss()
            mode?.finish()
        }
    }

    /**
     * Draws the highlight in the current page's web view, and does nothing when there is none. The
     * color is sent as separate red, green and blue channels, with alpha dropped.
     */
    override fun showHighlight(highlight: Highlight) {
        currentFragment?.webView?.let { webView ->
            val obj = JSONObject().apply {
                put("red", Color.red(highlight.color))
                put("green", Color.green(highlight.color))
                put("blue", Color.blue(highlight.color))
            }

            // The note mark is added only after the highlight exists in the page, and only when
            // the highlight has a non-empty mark style.
            webView.createHighlight(
                highlight.locator.toJSON().toString(),
                obj.toString()
            ) {
                if (!highlight.annotationMarkStyle.isNullOrEmpty()) {
                    webView.createAnnotation(highlight.id)
                }
            }
        }
    }

    /**
     * A stored highlight without a color gets 0, and the style is always Style.highlight, whatever
     * was stored.
     */
    private fun convertHighlight2NavigationHighlight(highlight: HighlightBook): Highlight {
        return Highlight(
            highlight.highlightID,
            highlight.locator,
            color = highlight.color ?: 0,
            style = Style.highlight,
            annotationMarkStyle = highlight.annotationMarkStyle
        )
    }

    //---------------------------------------------------------------------------------------------------

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the seek bar progress is saved; onViewCreated reads it back under the same key.
        super.onSaveInstanceState(outState)
        outState.putInt(BUNDLE_PROGRESS, binding?.seekBarProgression?.progress ?: 0)


    }


    /**
     * endTime is taken before super.onPause, so the logged window covers the time up to this
     * pause.
     */
    override fun onPause() {
        endTime = System.currentTimeMillis()

        // The reading session runs from onResume to this pause.
        mainViewModel.getGoalLog(startTime, endTime, bookId, goal)
        super.onPause()


    }

    /**
     * Only a server that exists and is not running is started. A start failure is swallowed, and
     * the alive check decides what follows. Once it is up, the search scripts and style are loaded
     * from assets and LibraryFragment.serverStarted is set; an already running server gets no
     * resources here.
     */
    private fun startServer() {
        val server = BaseApplication.instance.server
        Log.d("TAG", "startServer: serverStatus: " + server?.isAlive)
        if (server != null && !server.isAlive) {
            try {
                server.start()
            } catch (e: IOException) {
                // ignored, the server state is checked below
            }

            if (server.isAlive) {
                server.loadCustomResource(
                    requireActivity().assets.open("Search/mark.js"),
                    "mark.js",
                    Injectable.Script
                )

                server.loadCustomResource(
                    requireActivity().assets.open("Search/search.js"),
                    "search.js",
                    Injectable.Script
                )
                server.loadCustomResource(
                    requireActivity().assets.open("Search/mark.css"),
                    "mark.css",
                    Injectable.Style
                )
                LibraryFragment.serverStarted = true
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Teardown runs before super.onDestroy: an orientation broadcast, receiver removal,
     * screenshots allowed again, the "packEpub" broadcast and the saved language restored. The
     * host activity must be a MainActivity, or the cast throws.
     */
    override fun onDestroy() {
        sendMessageOrientation()
        unRegisterSelectedBroadcast()
        enableScreenShot()
        sendMessage("packEpub")
        stopServer()
        (requireActivity() as MainActivity).setSelectedLanguage(mainViewModel.selectedLanguage)

        super.onDestroy()

    }

    /**
     * Sends BROADCAST_PLAY_AUDIO_BOOK with the given value under the "packEpub" extra.
     */
    private fun sendMessage(sampleUri:String) {
        val intent = Intent("BROADCAST_PLAY_AUDIO_BOOK")
        intent.putExtra("packEpub", sampleUri)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    /**
     * A tap on a drawn highlight opens the popup at its rectangle with its id, so the color, note
     * and delete buttons act on the stored highlight.
     */
    override fun highlightActivated(id: String) {
        rectangleForHighlightWithID(id) { rect ->
            showHighlightPopup(id, rect) {}
        }
    }

    /**
     * A tap on a note mark opens the note dialog for the stored highlight with that id; an unknown
     * id does nothing.
     */
    override fun highlightAnnotationMarkActivated(id: String) {
        val highlight = highlightViewModel.getHighlightById(id)
        highlight?.highlightID?.replace("ANNOTATION","HIGHLIGHT")
        highlight?.let {
            showAnnotationPopup(convertHighlight2NavigationHighlight(it))
        }

    }

    private fun sendMessage() {
        val intent = Intent("LOCAL_BROADCAST_ACTION")
        intent.putExtra("BUNDLE_NOTE_ADDED", true)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)

    }

    /**
     * Both progression and page changes report the current location so the reader state follows
     * the web view.
     */
    override fun progressionDidChange(progression: Double) {
        notifyCurrentLocation()

    }

    override fun onPageChanged(pageIndex: Int, totalPages: Int, url: String) {
        super.onPageChanged(pageIndex, totalPages, url)

        notifyCurrentLocation()

    }

    /**
     * After the base class tears down the view, every child of the root is removed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireView().run {
            this as ViewGroup
            removeAllViews()
        }
    }

    /**
     * Sends BROADCAST_CHANGE_ORIENTATION with no extras.
     */
    private fun sendMessageOrientation() {
        val intent = Intent("BROADCAST_CHANGE_ORIENTATION")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }


    private fun stopServer() {
        BaseApplication.instance.server
    }

}
