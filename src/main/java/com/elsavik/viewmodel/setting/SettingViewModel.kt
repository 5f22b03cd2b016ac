/*
 * Keeps the EPUB reader's display settings as a Readium UserProperties set built from SettingRepo
 * values at construction, and passes app-level preferences such as theme, language, brightness and
 * notifications through to the repo. A change method looks up one property by its ref string,
 * mutates it, and persists it through a private update helper. That helper writes a repo key and
 * rewrites UserProperties.json under the app files directory. The method then pushes the new CSS
 * value into the web views inside resourcePager's child pages. resourcePager must be assigned
 * before any method that reaches updateViewCSS or changeScrollMode, and lookup refs must match
 * those registered in getUserSettings.
 */
package com.elsavik.viewmodel.setting

import android.app.Application
import android.graphics.Color
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elsavik.R
import com.elsavik.model.EpubAlignment
import com.elsavik.model.response.Response
import com.elsavik.network.StringResult
import com.elsavik.repo.setting.SettingRepo
import com.elsavik.ui.setting.callback.ChangeLanguageCallback
import com.elsavik.ui.setting.callback.ChangeThemeCallback
import java.io.File
import javax.inject.Inject
import org.json.JSONArray
import org.readium.r2.shared.Enumerable
import org.readium.r2.shared.Incremental
import org.readium.r2.shared.Injectable
import org.readium.r2.shared.ReadiumCSSName
import org.readium.r2.shared.Switchable
import org.readium.r2.shared.UserProperties
import org.readium.r2.navigator.R2BasicWebView
import org.readium.r2.navigator.R2WebView
import org.readium.r2.navigator.epub.fxl.R2FXLLayout
import org.readium.r2.navigator.pager.R2EpubPageFragment
import org.readium.r2.navigator.pager.R2PagerAdapter
import org.readium.r2.navigator.pager.R2ViewPager

/**
 * Built by injection with the repo that stores every preference and the Application whose filesDir
 * receives the JSON file.
 */
class SettingViewModel @Inject constructor(
        var settingRepo: SettingRepo,
        private var application: Application
) : ViewModel() {
    /**
     * Observed by the UI; changeLanguage sets it to loading and hands it to the repo, which
     * reports the outcome through it.
     */
    val language: MutableLiveData<Response<StringResult>> = MutableLiveData()

    private val TAG = "SettingfontDebug"

    /**
     * Starts at 1 and is updated only by changeFontFamily with a nonzero position, so it keeps the
     * last non-original font choice.
     */
    var fontFamilyPosition = 1

    /**
     * Index constants for the Enumerable properties; JUSTIFY_FILL and JUSTIFY_START are the
     * textAlign indices used by textAlignment.
     */
    companion object {
        const val COLUMN_COUNT_AUTO = 0
        const val COLUMN_COUNT_ONE = 1
        const val JUSTIFY_START_TWO = 1
        const val JUSTIFY_FILL = 0
        const val JUSTIFY_START = 1
        const val APPEARANCE_DEFAULT = 0
        const val APPEARANCE_SEPIA = 1
        const val APPEARANCE_NIGHT = 2
    }

    /**
     * Position in each value list is the Enumerable index stored in the repo, so reordering a list
     * changes what saved indices mean.
     */
    private val appearanceValues = listOf(
            "readium-default-on",
            "readium-sepia-on",
            "readium-night-on"
    )
    /**
     * Index 0 means no font override; init and changeFontFamily both turn fontOverride on only for
     * a nonzero index.
     */
    private val fontFamilyValues = listOf(
            "Original", "IranSans", "dana_fa_num_medium",  "Nazanintar", "Traffic", "Zar"
    )
    private val textAlignmentValues = listOf("justify", "start")
    /**
     * Index 0 is auto, 1 and 2 force that many columns; changeColumnsCount passes its argument
     * straight through as this index.
     */
    private val columnCountValues = listOf("auto", "1", "2")

    /**
     * Defaults used when the repo has no saved value; they only seed userProperties in init and
     * are not kept in sync afterwards.
     */
    private var fontSize = 125.0F
    private var fontFamily = 1
    private var appearance = 1
    private var isRtl = true
    private var pageMargins = 2.0F
    private var lineHeight = 1.25F
    private var textAlignment = 0
    private var wordSpacing = 0.0F
    private var letterSpacing = 0.0F
    private var publisherDefaults = false
    private var columnCount = 0
    private var verticalScroll = false
    private var fontOverride = false
    /**
     * The live settings set that every getter and change method reads and mutates after init.
     */
    private var userProperties: UserProperties

    /**
     * Pager whose current child views receive CSS updates; lateinit, so touching it before
     * assignment throws.
     */
    lateinit var resourcePager: R2ViewPager

    /**
     * Only the fontSize entry is consulted: while the map holds any value for fontSize,
     * changeFontSize leaves the size unchanged.
     */
    private var UIPreset: Map<ReadiumCSSName, Boolean>? = null
    fun getUIPreset(): Map<ReadiumCSSName, Boolean>? = UIPreset
    fun setUIPreset(UIPreset: Map<ReadiumCSSName, Boolean>?) {
        this.UIPreset = UIPreset
    }

    // Load the saved reader settings, falling back to the defaults above
    init {
        appearance = settingRepo.getAppearance(1)
        fontSize = settingRepo.getFontSize(fontSize)
        fontFamily = settingRepo.getFontFamily(fontFamily)
        textAlignment = settingRepo.getTextAlignment(textAlignment)
        pageMargins = settingRepo.getPageMargins(pageMargins)
        wordSpacing = settingRepo.getWordSpacing(wordSpacing)
        letterSpacing = settingRepo.getLetterSpacing(letterSpacing)
        publisherDefaults = settingRepo.getPublisherDefaults(publisherDefaults)
        lineHeight = settingRepo.getLineHeight(lineHeight)
        columnCount = settingRepo.getColumnCount(columnCount)
        verticalScroll = settingRepo.getScrollMode()
        isRtl = settingRepo.getIsRtl(isRtl)
        // Derived rather than stored: a saved font index other than 0 implies the override switch
        // starts on.
        if (fontFamily != 0) {
            fontOverride = true
        }
        // Runs last because getUserSettings reads every field loaded above.
        userProperties = getUserSettings()
    }

    /**
     * Falls back to 0.5 when no brightness has been saved.
     */
    fun getBrightness(): Float {
        return settingRepo.getBackLightValue(0.5f)
    }

    fun putBrightness(value: Float) {
        settingRepo.putBrightness(value)
    }

    fun saveChanges() {
        val jsonArray = makeJson()
        // Folder path is filesDir, then the Style injectable's raw value, then a trailing slash.
        val filesDir = application.filesDir.path + "/" + Injectable.Style.rawValue + "/"
        val file = File(filesDir)
        // Creates the folder chain first so the writer below can open the file; the whole file is
        // overwritten on every save.
        file.mkdirs()
        val propertiesFile = File(file, "UserProperties.json")
        propertiesFile.printWriter().use { out ->
            out.println(jsonArray)
        }
    }

    /**
     * Serializes every registered property, in registration order, as one JSON entry each.
     */
    private fun makeJson(): JSONArray {
        val jsonArray = JSONArray()
        userProperties.getProperties().forEach { prop ->
            jsonArray.put(prop.getJson())
        }
        return jsonArray
    }

    fun getPublicationIdentifier(publicationIdentifier: String): Int? {
        return settingRepo.getPublicationIdentifier(publicationIdentifier)
    }

    fun putPublicationIdentifier(publicationIdentifier: Int, value: String) {
        settingRepo.putPublicationIdentifier(publicationIdentifier, value)
    }

    fun getColumnCount(): Int {
        return settingRepo.getColumnCount()
    }

    fun putColumnCount(value: Int) {
        settingRepo.putColumnCount(value)
    }

    fun getScrollMode(): Boolean {
        return settingRepo.getScrollMode()
    }

    fun putScrollMode(value: Boolean) {
        settingRepo.putScrollMode(value)
    }

    /**
     * Registration order fixes the JSON order; refs given here are the keys for getByRef, the repo
     * and applyCSS.
     */
    private fun getUserSettings(): UserProperties {
        val userProperties = UserProperties()

        // Switchable arguments are the on value, off value, current state, ref and CSS variable
        // name.
        userProperties.addSwitchable("readium-advanced-off", "readium-advanced-on", publisherDefaults, "advancedSettings", "--USER__advancedSettings")
        userProperties.addSwitchable("readium-font-on", "readium-font-off", fontOverride, "fontOverride", "--USER__fontOverride")
        userProperties.addEnumerable(columnCount, columnCountValues, "colCount", "--USER__colCount")
        userProperties.addEnumerable(appearance, appearanceValues, "appearance", "--USER__appearance")
        // Incremental arguments are value, minimum, maximum, step, unit suffix, ref and CSS name;
        // margins move from 0.5 to 4 in steps of 0.25.
        userProperties.addIncremental(pageMargins, 0.5f, 4f, 0.25f, "", "pageMargins", "--USER__pageMargins")
        userProperties.addEnumerable(textAlignment, textAlignmentValues, "textAlign", "--USER__textAlign")
        userProperties.addEnumerable(fontFamily, fontFamilyValues, "fontFamily", "--USER__fontFamily")

        // Font size is a percentage from 100 to 325 in steps of 25, so the default 125 sits one
        // step above the minimum.
        userProperties.addIncremental(fontSize, 100f, 325f, 25f, "%", "fontSize", "--USER__fontSize")
        userProperties.addIncremental(lineHeight, 1f, 2f, 0.25f, "", "lineHeight", "--USER__lineHeight")
        userProperties.addIncremental(wordSpacing, 0f, 0.5f, 0.25f, "rem", "wordSpacing", "--USER__wordSpacing")
        userProperties.addIncremental(letterSpacing, 0f, 0.5f, 0.0625f, "em", "letterSpacing", "--USER__letterSpacing")
        userProperties.addSwitchable("readium-scroll-on", "readium-scroll-off", verticalScroll, "scroll", "--USER__scroll")
        return userProperties
    }

    /**
     * Each step persists and redraws immediately; an unchanged UIPreset of null lets the change
     * through.
     */
    fun changeFontSize(isIncrement: Boolean) {
        val fontSize = userProperties.getByRef("fontSize") as Incremental
        if (UIPreset?.get(ReadiumCSSName.fontSize) == null) {
            if (isIncrement) {
                fontSize.increment()
                updateIncremental(fontSize)
                updateViewCSS("fontSize")
            } else {
                fontSize.decrement()
                updateIncremental(fontSize)
                updateViewCSS("fontSize")
            }
        }
    }

    /**
     * Maps the percentage to a zero-based step count: 100 gives 0, 125 gives 1, 325 gives 9.
     */
    fun getCurrentFontSize(): Float {
        val fontSize = userProperties.getByRef("fontSize") as Incremental?
        return fontSize!!.value / 25 - 4
    }

    fun changeFontFamily(pos: Int) {

        if(pos!= 0){

            fontFamilyPosition = pos

        }

        val fontOverride = userProperties.getByRef("fontOverride") as Switchable?
        val fontFamily = userProperties.getByRef("fontFamily") as Enumerable?
        fontFamily!!.index = pos
        // Position 0 selects the original font, so the override switch is turned off; both
        // properties are persisted and pushed, override first.
        fontOverride!!.on = pos != 0
        updateSwitchable(fontOverride)
        updateEnumerable(fontFamily)
        updateViewCSS("fontOverride")
        updateViewCSS("fontFamily")
    }

    fun getCurrentFontFamily(): Int {
        val fontFamily = userProperties.getByRef("fontFamily") as Enumerable?
        return fontFamily!!.index
    }

    /**
     * Updates the scroll CSS first, then realigns the neighbouring pages before switching their
     * web views' scroll mode.
     */
    fun changeScrollMode(isScrollMode: Boolean) {
        val scroll = userProperties.getByRef("scroll") as Switchable?
        scroll!!.setOn(isScrollMode)
        updateSwitchable(scroll)
        updateViewCSS("scroll")

        // Adapter must be an R2PagerAdapter; any other adapter makes these casts throw.
        val currentFragment = (resourcePager.adapter as R2PagerAdapter).getCurrentFragment()
        val previousFragment = (resourcePager.adapter as R2PagerAdapter).getPreviousFragment()
        val nextFragment = (resourcePager.adapter as R2PagerAdapter).getNextFragment()
        if (currentFragment is R2EpubPageFragment) {
            // Keeps the reader at the current page's progression while the layout changes; nothing
            // below runs unless the current page is a reflowable EPUB fragment.
            currentFragment.webView.scrollToPosition(currentFragment.webView.progression)

            // Previous page is parked at its end and next page at its start so paging back or
            // forward lands at the adjoining text.
            val previousR2EpubPageFragment = previousFragment as? R2EpubPageFragment
            previousR2EpubPageFragment?.webView?.scrollToEnd()

            val nextR2EpubPageFragment = nextFragment as? R2EpubPageFragment
            nextR2EpubPageFragment?.webView?.scrollToStart()

            currentFragment.webView.setScrollMode(isScrollMode)

            previousR2EpubPageFragment?.webView?.setScrollMode(isScrollMode)
            nextR2EpubPageFragment?.webView?.setScrollMode(isScrollMode)

            if (isScrollMode) {
                currentFragment.view?.setPadding(0, 0, 0, 0)
                previousFragment?.view?.setPadding(0, 0, 0, 0)
                nextFragment?.view?.setPadding(0, 0, 0, 0)
            } else if(!isScrollMode){
                currentFragment.view?.setPadding(0, 0, 0, 0)

                previousFragment?.view?.setPadding(0, 0, 0, 0)
                nextFragment?.view?.setPadding(0, 0, 0, 0)
            }
        }

    }

    /**
     * Only saves the flag to the repo; it changes neither userProperties nor the open web views.
     */
    fun changeRtlMode(isRtlMode: Boolean) {
        settingRepo.setIsRtl(isRtlMode)
    }

    /**
     * ALIGNMENT_JUSTIFY maps to index 0 (justify); every other alignment maps to index 1 (start).
     */
    fun textAlignment(justifyMode: EpubAlignment) {
        val align = userProperties.getByRef("textAlign") as Enumerable?
        val alignIndex = when (justifyMode) {
            EpubAlignment.ALIGNMENT_JUSTIFY -> JUSTIFY_FILL
            else -> JUSTIFY_START
        }
        align!!.setIndex(alignIndex)
        updateEnumerable(align)
        updateViewCSS("textAlign")
    }

    fun changeColumnsCount(columnCount: Int) {
        val columns = userProperties.getByRef("colCount") as Enumerable?
        columns!!.setIndex(columnCount)
        updateEnumerable(columns)
        updateViewCSS("colCount")
    }

    /**
     * Returns the margin after the step, for example 2.0 becomes 2.25 on increment.
     */
    fun changeMargin(isIncrement: Boolean): Float {
        val margins = userProperties.getByRef("pageMargins") as Incremental?
        if (isIncrement) {
            margins!!.increment()
            updateIncremental(margins)
            updateViewCSS("pageMargins")
        } else {
            margins!!.decrement()
            updateIncremental(margins)
            updateViewCSS("pageMargins")
        }
        return margins!!.value
    }

    fun changeWordSpacing(isIncrement: Boolean) {
        val wordSpacing = userProperties.getByRef("wordSpacing") as Incremental?
        if (isIncrement) {
            wordSpacing!!.increment()
            updateIncremental(wordSpacing)
            updateViewCSS("wordSpacing")
        } else {
            wordSpacing!!.decrement()
            updateIncremental(wordSpacing)
            updateViewCSS("wordSpacing")
        }
    }

    fun changeLetterSpacing(isIncrement: Boolean) {
        val letterSpacing = userProperties.getByRef("letterSpacing") as Incremental?
        if (isIncrement) {
            letterSpacing!!.increment()
            updateIncremental(letterSpacing)
            updateViewCSS("letterSpacing")
        } else {
            letterSpacing!!.decrement()
            updateIncremental(letterSpacing)
            updateViewCSS("letterSpacing")
        }
    }

    fun changeLineSpacing(isIncrement: Boolean) {
        val lineSpacing = userProperties.getByRef("lineHeight") as Incremental?
        if (isIncrement) {
            lineSpacing!!.increment()
            updateIncremental(lineSpacing)
            updateViewCSS("lineHeight")
        } else {
            lineSpacing!!.decrement()
            updateIncremental(lineSpacing)
            updateViewCSS("lineHeight")
        }
    }

    fun getLineSpace(): Float {
        val lineSpace = userProperties.getByRef("lineHeight") as Incremental?
        return lineSpace!!.value
    }

    /**
     * Also updates the cached publisherDefaults field, which getPublisherDefault returns.
     */
    fun changePublisherDefault(isPublisherDefault: Boolean) {
        val advanced = userProperties.getByRef("advancedSettings") as Switchable?
        advanced!!.setOn(isPublisherDefault)
        updateSwitchable(advanced)
        updateViewCSS("advancedSettings")
        publisherDefaults = isPublisherDefault
    }

    /**
     * Returns a background color int for the chosen index: 1 and 2 have their own colors, any
     * other index gets the third.
     */
    fun changeAppearance(selectedAppearance: Int): Int {
        val appearance = userProperties.getByRef("appearance") as Enumerable?
        appearance!!.setIndex(selectedAppearance)
        updateEnumerable(appearance)
        updateViewCSS("appearance")

        return when (selectedAppearance) {
            1 -> Color.parseColor("#f8eee2")
            2 -> Color.parseColor("#3d3d3d")
            else -> Color.parseColor("#ffffff")
        }

    }

    fun getCurrentAppearance(): Int {
        val appearance = userProperties.getByRef("appearance") as Enumerable?
        return appearance!!.index
    }

    /**
     * The three update helpers store the value under the property's ref and then rewrite the whole
     * JSON file, so each single change costs one file write.
     */
    private fun updateIncremental(incremental: Incremental) {
        settingRepo.putFloat(incremental.ref, incremental.value)
        saveChanges()
    }

    private fun updateEnumerable(enumerable: Enumerable) {
        settingRepo.putInt(enumerable.ref, enumerable.index)
        saveChanges()
    }

    private fun updateSwitchable(switchable: Switchable) {
        settingRepo.putBoolean(switchable.ref, switchable.on)
        saveChanges()

    }

    /**
     * Visits every child view the pager currently holds; pages not attached to the pager are not
     * updated here.
     */
    fun updateViewCSS(ref: String) {
        val childCount = resourcePager.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                // A reflowable page has one R2WebView with this id; if it is absent or of another
                // type, the fixed-layout branch runs.
                val resourceView = resourcePager.getChildAt(i).findViewById<View>(R.id.webView)
                (resourceView as? R2WebView)?.let { webView ->
                    applyCSS(webView, ref)
                } ?: run {
                    // A fixed-layout page can hold two side-by-side web views and a single one;
                    // each one present is updated and missing ones are skipped.
                    val r2FXLLayout = resourcePager.getChildAt(i).findViewById<R2FXLLayout>(R.id.r2FXLLayout)

                    val firstWebView = r2FXLLayout?.findViewById<R2BasicWebView>(R.id.firstWebView) as? R2BasicWebView
                    val secondWebView = r2FXLLayout?.findViewById<R2BasicWebView>(R.id.secondWebView) as? R2BasicWebView
                    val webViewSingle = r2FXLLayout?.findViewById<R2BasicWebView>(R.id.webViewSingle) as? R2BasicWebView

                    firstWebView?.let {
                        applyCSS(it, ref)
                    }
                    secondWebView?.let {
                        applyCSS(it, ref)
                    }
                    webViewSingle?.let {
                        applyCSS(it, ref)
                    }
                }
            }
        }
    }

    /**
     * Sends the property's CSS variable name and its string form, the same pair the JSON file is
     * built from.
     */
    private fun applyCSS(webView: R2BasicWebView, ref: String) {
        val userProp = userProperties.getByRef(ref)
        webView.setProperty(userProp.getName(), userProp.toString())
    }

    fun getTheme(): String = settingRepo.getTheme()

    fun setTheme(theme: String) {
        settingRepo.setTheme(theme)
    }

    fun isFirstOpen(): Boolean = settingRepo.isFirstOpen()

    fun setFirstOpen() {
        settingRepo.setFirstOpen()
    }

    fun getSelectedLanguage(): String = settingRepo.getSelectedLanguage()

    fun getPublisherDefault(): Boolean = publisherDefaults

    /**
     * Index 0 reports justify; any other index reports right alignment rather than start.
     */
    fun getTextAlignment(): EpubAlignment {
        val align = userProperties.getByRef("textAlign") as Enumerable?

        return if (align!!.index == 0)
            EpubAlignment.ALIGNMENT_JUSTIFY
        else
            EpubAlignment.ALIGNMENT_RIGHT
    }

    /**
     * Returns a fixed native-name literal when the stored code is fa and English for any other
     * code.
     */
    fun getSelectedLanguageName(): String {
        return if (getSelectedLanguage() == "fa")
            "\u0641\u0627\u0631\u0633\u06cc"
        else
            "English"
    }

    /**
     * Maps the stored theme string to a string resource id; any unrecognised value yields the
     * default theme label.
     */
    fun getSelectedTheme(): Int {
        return when (settingRepo.getTheme()) {
            "THEME_LIGHT" -> R.string.theme_light
            "THEME_DARK" -> R.string.theme_dark
            else -> R.string.theme_default
        }

    }

    /**
     * Reads the repo directly, independent of the fontSize property in userProperties.
     */
    fun getFontSize(): Int = settingRepo.getFontSize()

    /**
     * Returns a string resource id for display, not the boolean itself.
     */
    fun getNotificationIsEnabled(): Int {
        return if (settingRepo.getNotificationIsEnabled()) {
            R.string.on
        } else {
            R.string.off
        }
    }

    fun setSelectedLanguage(language: String) {
        settingRepo.setSelectedLanguage(language)
    }

    fun changeLanguage(
            lang: String? = null,
            changeLanguageCallback: ChangeLanguageCallback? = null
    ) {
        // Observers see the loading state before the repo is called. A null lang leaves the repo's
        // default, the stored language.
        language.value = Response.loading()
        lang?.let {
            settingRepo.changeLanguage(lang, language, changeLanguageCallback)
        } ?: settingRepo.changeLanguage(observer = language, changeLanguageCallback = changeLanguageCallback)
    }

    /**
     * A null theme does nothing, so the callback is never invoked in that case.
     */
    fun changeTheme(theme: String? = null, changeThemeCallback: ChangeThemeCallback? = null) {
        theme?.let {
            settingRepo.changeTheme(theme, changeThemeCallback)
        }
    }
}
