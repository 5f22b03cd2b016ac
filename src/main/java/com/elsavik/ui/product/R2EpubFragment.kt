/*
 * Runs an EPUB reader inside a fragment. initial() reads the publication from an intent, builds
 * one local-server URL per reading-order item and fills a pager with page fragments, so pager
 * index and reading-order index match. go() turns the pager to a locator's resource and keeps the
 * locator in pendingLocator until onPageLoaded() passes the page URL plus its anchor to the load
 * listener. Page changes, jumps and loads all end in notifyCurrentLocation(), which publishes only
 * changed locators. Highlights, notes and selection are done by JavaScript in the current page's
 * web view, and initial() needs onCreate and onCreateView to have run first.
 */
package com.elsavik.ui.product

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.elsavik.R
import com.elsavik.databinding.FragmentEpubBinding
import com.elsavik.model.AdvanceSetting
import com.elsavik.model.EpubAlignment
import com.elsavik.model.Goal
import com.elsavik.ui.product.dialog.EpubSettingBottomSheetDialogFragment
import com.elsavik.ui.product.fragment.epub.EpubFragment
import com.elsavik.ui.product.fragment.epub.FindPageSetText
import com.elsavik.ui.setting.callback.ChangeAdvanceSettingCallback
import com.elsavik.ui.setting.callback.ChangeSettingCallBack
import com.elsavik.ui.setting.model.Setting
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.setting.SettingViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.services.positionsByReadingOrder
import org.readium.r2.navigator.IR2Activity
import org.readium.r2.navigator.Navigator
import org.readium.r2.navigator.NavigatorDelegate
import org.readium.r2.navigator.epub.Highlight
import org.readium.r2.navigator.pager.R2EpubPageFragment
import org.readium.r2.navigator.pager.R2PagerAdapter
import org.readium.r2.navigator.pager.R2ViewPager

/**
 * The EPUB reader screen of the e-book toolkit, as a fragment: it shows the publication's reading
 * order in a pager of web views served by the local server, moves to locators, publishes the
 * current one, and draws highlights. EpubFragment adds the app's bookmarks, notes and search.
 *
 * The reader is opened with an Intent holding "publicationPath", "publicationFileName",
 * "publication" and "bookId" (and optionally a "locator" to open at). Its pages are
 * http://127.0.0.1:<port>/<publicationFileName><href>, the port being the one saved under
 * "<identifier>-publicationPort" when the book was added to the server.
 */
abstract class R2EpubFragment : DaggerFragment(), IR2Activity, Navigator, CoroutineScope {

    /**
     * Coroutines launched here run on the main thread, so notifyCurrentLocation can read the pager
     * and web view and set the LiveData directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory

    /**
     * Also serves as the reader's preferences, where each book's server port is stored.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var mainViewModel: MainViewModel

    /**
     * Created in onCreate, so it exists before initial() hands it the pager.
     */
    lateinit var settingViewModel: SettingViewModel

    /**
     * Set in onCreateView; the click listeners and toolbar toggle go through it with safe calls.
     */
    var binding: FragmentEpubBinding? = null

    /**
     * Taken from the binding in onCreateView; reading it earlier throws, as it is lateinit.
     */
    override lateinit var resourcePager: R2ViewPager
    override lateinit var publication: Publication
    override val preferences: SharedPreferences
        get() = sharedPreferences

    lateinit var publicationPath: String
    lateinit var publicationFileName: String
    /**
     * Metadata identifier, or the title when there is none; it prefixes the preferences key
     * holding the port.
     */
    lateinit var publicationIdentifier: String
    var bookId: String = ""

    var navigatorDelegate: NavigatorDelegate? = null

    /** Set by go(); the page applies it once it has loaded (see setOnLoadWebViewListener). */
    var pendingLocator: Locator? = null

    // Today's reading goal, sent with every reading-time log.
    var goal: Goal? = null

    // Percentage of the publication's positions reached.
    var chapterPositionLog = 0f

    /**
     * Written only by initial() and notifyCurrentLocation; observers read it through
     * currentLocator.
     */
    private val _currentLocator = MutableLiveData<Locator?>(null)
    override val currentLocator: LiveData<Locator?>
        get() = _currentLocator

    /**
     * With no listener set, onPageLoaded still clears pendingLocator and republishes the location.
     */
    private var onLoadWebViewListener: ((url: String) -> Unit)? = null

    /** The page fragment shown, once its view (and web view) exists. */
    val currentFragment: R2EpubPageFragment?
        get() = (resourcePager.adapter as? R2PagerAdapter)?.let { adapter ->
            adapter.getMFragments().get(adapter.getItemId(resourcePager.currentItem)) as? R2EpubPageFragment
        }?.takeIf { it.view != null }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Owned by this fragment, so the same view model is returned for this fragment across
        // configuration changes.
        settingViewModel = ViewModelProvider(this, viewModelProvidersFactory)[SettingViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_epub, container, false)
        resourcePager = binding!!.resourcePager
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.getCustomerCurrentDayGoal().observe(viewLifecycleOwner) { goal = it }

        binding?.imgButtonBack?.setOnClickListener { findNavController().navigateUp() }
        // ViewPager clamps the requested index to its pages, so these buttons do nothing past the
        // first or last resource.
        binding?.viewNextChapter?.setOnClickListener {
            resourcePager.setCurrentItem(resourcePager.currentItem + 1, true)
        }
        binding?.viewPrevChapter?.setOnClickListener {
            resourcePager.setCurrentItem(resourcePager.currentItem - 1, true)
        }
        binding?.checkBoxFormatSettings?.setOnClickListener {
            // Unchecked at once, so the checkbox only opens the sheet and never keeps a checked
            // state.
            binding?.checkBoxFormatSettings?.isChecked = false
            showSettings()
        }
    }

    /** Reads the publication from the intent and fills the pager with its reading order. */
    fun initial(intent: Intent) {
        // A missing path or file name becomes an empty string, while a missing publication throws
        // IllegalArgumentException.
        publicationPath = intent.getStringExtra("publicationPath") ?: ""
        publicationFileName = intent.getStringExtra("publicationFileName") ?: ""
        publication = intent.getParcelableExtra("publication")
            ?: throw IllegalArgumentException("publication required")
        publicationIdentifier = publication.metadata.identifier ?: publication.metadata.title

        val port = preferences.getString("$publicationIdentifier-publicationPort", 0.toString())?.toInt()
        val resources = publication.readingOrder.map { "$BASE_URL:$port/$publicationFileName${it.href}" }
        // One page per reading-order item, in the same order, each titled with the publication
        // title; go() and notifyCurrentLocation rely on this index match.
        resourcePager.adapter = R2PagerAdapter(
            childFragmentManager,
            resources,
            publication.readingOrder.map { publication.metadata.title }
        )
        settingViewModel.resourcePager = resourcePager
        // A new view's labels are blank, so its first location is published even if unchanged.
        _currentLocator.value = null
        // Swipes, the chapter buttons and go() all change the page, and each change republishes
        // the locator for the new page.
        resourcePager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                notifyCurrentLocation()
            }
        })

        // If the locator's href is not in the reading order, go() returns false and the reader
        // stays on the first resource.
        intent.getParcelableExtra<Locator>("locator")?.let { go(it) }
        // Publishes a first location when no locator was given or its href was unknown.
        notifyCurrentLocation()
    }

    /** listener gets the URL of the page that finished loading, with the pending locator's anchor. */
    fun setOnLoadWebViewListener(listener: (url: String) -> Unit) {
        onLoadWebViewListener = listener
    }

    override fun go(locator: Locator, animated: Boolean, completion: () -> Unit): Boolean {
        // The href's fragment is dropped before matching: "ch2.xhtml#sec3" finds the item whose
        // href is "ch2.xhtml". An unknown href returns false and changes neither pendingLocator
        // nor the page.
        val resourceIndex = publication.readingOrder.indexOfFirst { it.href == locator.href.substringBefore('#') }
        if (resourceIndex == -1) return false
        // Stored before the page turns, so a load that finishes during setCurrentItem still finds
        // it.
        pendingLocator = locator
        resourcePager.setCurrentItem(resourceIndex, animated)
        // A page that has loaded already gets the locator now; others when they finish loading.
        currentFragment?.takeIf { it.webView.progress == 100 }?.let { onPageLoaded() }
        notifyCurrentLocation()
        // Called right away, even when the page is still loading and has not yet reached the
        // locator.
        completion()
        return true
    }

    override fun onPageLoaded() {
        // Without a current page URL nothing is sent, and pendingLocator waits for the next load.
        currentFragment?.webView?.url?.let { url ->
            val anchor = pendingLocator?.locations?.fragments?.firstOrNull()?.takeIf { it.startsWith("#") }
                ?: pendingLocator?.href?.substringAfter('#', "")?.takeIf { it.isNotEmpty() }?.let { "#$it" }
            // The first locations fragment wins if it starts with "#" (["#note4"] gives
            // ".../ch2.xhtml#note4" in place of any old anchor); otherwise the href's anchor
            // ("ch2.xhtml#sec1" gives "#sec1"); with neither, the bare URL is sent.
            onLoadWebViewListener?.invoke(url.substringBefore('#') + (anchor ?: ""))
            // Cleared after one delivery, so returning to the page later does not jump to the
            // anchor again.
            pendingLocator = null
        }
        notifyCurrentLocation()
    }

    /** Publishes the locator of the current resource and progression, and tells the delegate. */
    fun notifyCurrentLocation() {
        // Runs in a coroutine because positionsByReadingOrder is a suspend function.
        launch {
            val resourceIndex = resourcePager.currentItem
            // A resource with no positions publishes nothing.
            val positions = publication.positionsByReadingOrder().getOrNull(resourceIndex)
                ?.takeIf { it.isNotEmpty() } ?: return@launch
            val progression = currentFragment?.webView?.progression?.coerceIn(0.0, 1.0) ?: 0.0
            // Progression 0.5 over 9 positions gives ceil(0.5 × 8) = 4, the fifth position. 0
            // picks the first and 1 the last, and any other progression rounds up to the next
            // position.
            val position = positions[ceil(progression * (positions.size - 1)).toInt()]
            // The position keeps its href and other fields; only its progression becomes the web
            // view's value.
            val locator = position.copy(locations = position.locations.copy(progression = progression))
            // Locator is compared by value, so the LiveData and delegate are only told of real
            // changes.
            if (locator == currentLocator.value) return@launch
            _currentLocator.value = locator
            navigatorDelegate?.locationDidChange(this@R2EpubFragment, locator)
        }
    }

    override fun toggleActionBar() {
        binding?.gpToolbar?.let {
            it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /** Shows "<section> of <sections>" of the publication. */
    fun findPageCounter(totalPageNumber: Ref.IntRef, exactPageNumber: Ref.IntRef) {
        // The cast means only an EpubFragment can use this; any other subclass throws
        // ClassCastException.
        FindPageSetText(this as EpubFragment, totalPageNumber, exactPageNumber).invoke()
    }

    /** The current selection of the page as a locator (text and progression). */
    private fun currentSelection(callback: (Locator?) -> Unit) {
        // With no page shown the callback is never called.
        val webView = currentFragment?.webView ?: return
        webView.runJavaScript("(function(){ var s = window.getSelection(); return s ? s.toString() : ''; })();") { result ->
            val text = try {
                // The script's result is JSON-encoded, so it is wrapped as {"text": …} to decode
                // it; anything that fails to parse gives empty text.
                JSONObject("{\"text\": $result}").optString("text")
            } catch (e: Exception) {
                ""
            }
            // Uses the page shown when the script answers, together with that web view's
            // progression.
            val resource = publication.readingOrder[resourcePager.currentItem]
            callback(
                Locator(
                    href = resource.href,
                    type = resource.type ?: "",
                    title = resource.title,
                    locations = Locator.Locations(progression = webView.progression),
                    text = Locator.Text(highlight = text)
                )
            )
        }
    }

    fun createHighlight(color: Int, callback: (Highlight) -> Unit) {
        // The selection is read first; its locator and colour are then drawn on the page and
        // passed, with the callback, to CreateHighlightCallback.
        currentSelection { locator ->
            currentFragment?.webView?.createHighlight(
                locator?.toJSON().toString(),
                colorJson(color).toString(),
                CreateHighlightCallback(callback, locator, color)
            )
        }
    }

    fun createAnnotation(highlight: Highlight?, callback: (Highlight) -> Unit) {
        if (highlight != null) {
            // An existing highlight gets its note mark, and the callback receives that same
            // highlight at once.
            currentFragment?.webView?.createAnnotation(highlight.id)
            callback(highlight)
        } else {
            // With no highlight, a grey one is made from the current selection first, and this
            // method runs again with it.
            createHighlight(Color.rgb(150, 150, 150)) {
                createAnnotation(it, CreateAnnotationCallback(callback))
            }
        }
    }

    open fun showHighlight(highlight: Highlight) {
        // Redraws a stored highlight from its saved locator and colour; with no page shown nothing
        // happens.
        currentFragment?.webView?.let { webView ->
            webView.createHighlight(
                highlight.locator.toJSON().toString(),
                colorJson(highlight.color).toString(),
                ShowHighlightCallback(highlight, webView)
            )
        }
    }

    fun rectangleForHighlightWithID(id: String, callback: (Rect?) -> Unit) {
        // JSONObject.quote turns the id into a JavaScript string literal. The script returns null
        // when no element has that id, and otherwise the element's rectangle in the viewport.
        currentFragment?.webView?.runJavaScript(
            "(function(id){ var e = document.getElementById(id); if (!e) return null;" +
                "var r = e.getBoundingClientRect(); return {left: r.left, top: r.top, width: r.width, height: r.height}; })(${JSONObject.quote(id)});",
            RectangleForHighlightCallback(callback, this)
        )
    }

    /** Removes the highlight and its note mark from the page, keeping their text. */
    fun hideHighlightWithID(id: String) {
        // "HIGHLIGHT-7" also removes "ANNOTATION-7". A note mark is removed with its content,
        // while a highlight wrapper is unwrapped by moving its children before it.
        currentFragment?.webView?.runJavaScript(
            "(function(ids){ ids.forEach(function(id){ var e = document.getElementById(id); if (!e) return;" +
                "if (id.indexOf('ANNOTATION') == 0) { e.parentNode.removeChild(e); return; }" +
                "while (e.firstChild) e.parentNode.insertBefore(e.firstChild, e); e.parentNode.removeChild(e); }); })" +
                "([${JSONObject.quote(id)}, ${JSONObject.quote(id.replace("HIGHLIGHT", "ANNOTATION"))}]);"
        )
    }

    /**
     * Alpha is left out: Color.rgb(150, 150, 150) becomes {"red":150,"green":150,"blue":150}.
     */
    private fun colorJson(color: Int) = JSONObject().apply {
        put("red", Color.red(color))
        put("green", Color.green(color))
        put("blue", Color.blue(color))
    }

    /** The typography sheet; every change goes to the setting view model, which restyles the pages. */
    private fun showSettings() {
        val changeSettingCallBack = object : ChangeSettingCallBack {
            override fun changeBrightness(brightness: Float) {
                // The sheet gives brightness as a percentage, so 80 becomes 0.8 for the window and
                // for storage.
                requireActivity().window.attributes = requireActivity().window.attributes.apply {
                    screenBrightness = brightness / 100
                }
                settingViewModel.putBrightness(brightness / 100)
            }

            override fun changeAppearance(appearance: Int) {
                // changeAppearance returns the colour used for the pager background.
                resourcePager.setBackgroundColor(settingViewModel.changeAppearance(appearance))
            }

            override fun changeFontFamily(position: Int) {
                settingViewModel.changeFontFamily(position)
            }

            override fun changeFontSize(fontStep: Int) {
                val current = settingViewModel.getCurrentFontSize().toInt()
                // Only the direction is passed: a step of 5 with a current size of 4 calls
                // changeFontSize(true), and an equal step does nothing.
                if (fontStep != current) settingViewModel.changeFontSize(fontStep > current)
            }

            // describeContents and writeToParcel are implemented empty, so these callbacks write
            // no data to a parcel.
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {}
        }
        val changeAdvanceSettingCallback = object : ChangeAdvanceSettingCallback {
            override fun letterSpace(isIncrease: Boolean) = settingViewModel.changeLetterSpacing(isIncrease)
            override fun lineSpace(isIncrease: Boolean) = settingViewModel.changeLineSpacing(isIncrease)
            override fun wordSpace(isIncrease: Boolean) = settingViewModel.changeWordSpacing(isIncrease)
            override fun formatAlignment(epubAlignment: EpubAlignment) = settingViewModel.textAlignment(epubAlignment)
            override fun scrollMode(isScroll: Boolean) = settingViewModel.changeScrollMode(isScroll)
            override fun pageMargin(isIncrease: Boolean) {
                settingViewModel.changeMargin(isIncrease)
            }

            override fun publisherDefault(isPublisherDefault: Boolean) =
                settingViewModel.changePublisherDefault(isPublisherDefault)

            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {}
        }
        // The sheet opens with the current values, brightness turned back into a percentage (0.8
        // gives 80), under the tag "EpubSetting".
        EpubSettingBottomSheetDialogFragment(
            changeSettingCallBack,
            Setting(
                settingViewModel.getCurrentAppearance(),
                settingViewModel.getCurrentFontFamily(),
                settingViewModel.getBrightness() * 100,
                settingViewModel.getCurrentFontSize().toInt()
            ),
            changeAdvanceSettingCallback,
            AdvanceSetting(
                settingViewModel.getPublisherDefault(),
                settingViewModel.getTextAlignment(),
                settingViewModel.getLineSpace(),
                settingViewModel.getScrollMode()
            )
        ).show(childFragmentManager, "EpubSetting")
    }

    companion object {
        /**
         * Loopback host of the local server that serves the publication's pages on the saved port.
         */
        const val BASE_URL = "http://127.0.0.1"
    }
}
