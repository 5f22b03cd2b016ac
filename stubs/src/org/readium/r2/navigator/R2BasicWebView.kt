/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * the web views that show a publication's pages (served by the streamer's Server). Reader actions
 * are JavaScript run in the page with evaluateJavascript: CSS user properties on the root element,
 * scrolling, and highlights wrapped around the selection (or around the locator's text). The page is
 * paginated in screen-wide columns unless scroll mode is on (see the Server's reader style sheet);
 * R2WebView counts those pages and turns them on a horizontal fling. A text selection's menu adds
 * "Highlight" and "Note", which ask the reader to act on the selection (a local broadcast
 * LOCAL_BROADCAST_ACTION with BUNDLE_HIGHLIGHT and BUNDLE_IS_NOTE).
 */
package org.readium.r2.navigator

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.util.AttributeSet
import android.view.ActionMode
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlin.math.abs
import kotlin.math.ceil
import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled")
open class R2BasicWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    var listener: IR2Activity? = null
    var navigator: Navigator? = null

    protected var scrolling = false
    protected var currentProgression = 0.0

    /** Where the reader is in this resource, 0..1. */
    val progression: Double
        get() = currentProgression

    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                listener?.onPageLoaded()
            }
        }
        addJavascriptInterface(object {
            @JavascriptInterface
            fun highlightActivated(id: String) = post { listener?.highlightActivated(id) }

            @JavascriptInterface
            fun highlightAnnotationMarkActivated(id: String) = post { listener?.highlightAnnotationMarkActivated(id) }
        }, "R2Android")
    }

    /** Records the progression; calculateCurrentItem / scrollToPosition then move there. */
    fun setProgression(progression: Double) {
        currentProgression = progression.coerceIn(0.0, 1.0)
    }

    fun scrollToPosition(progression: Double) {
        setProgression(progression)
        runJavaScript(
            if (scrolling) "window.scrollTo(0, $currentProgression * (document.scrollingElement.scrollHeight - window.innerHeight));"
            else "(function(){var w = window.innerWidth; var n = Math.max(1, Math.round(document.scrollingElement.scrollWidth / w));" +
                "window.scrollTo(Math.min(n - 1, Math.floor($currentProgression * n)) * w, 0);})();"
        )
    }

    fun scrollToStart() = scrollToPosition(0.0)

    fun scrollToEnd() = scrollToPosition(1.0)

    fun setScrollMode(scrollMode: Boolean) {
        scrolling = scrollMode
        setProperty("--USER__scroll", if (scrollMode) "readium-scroll-on" else "readium-scroll-off")
    }

    /** Sets a CSS custom property (a reader user property) on the page's root element. */
    fun setProperty(key: String, value: String) {
        runJavaScript("document.documentElement.style.setProperty(${JSONObject.quote(key)}, ${JSONObject.quote(value)});")
    }

    /** Runs the script in the page (on the main thread); callback gets its JSON result ("null" when none). */
    fun runJavaScript(javascript: String, callback: ((String) -> Unit)? = null) {
        val run = { evaluateJavascript(javascript) { result -> callback?.invoke(result ?: "null") } }
        if (Looper.myLooper() == Looper.getMainLooper()) run() else post { run() }
    }

    /**
     * Wraps the current selection (or else the first match of locator.text.highlight) in a coloured
     * span whose id is derived from the locator's href and text, so a stored highlight gets the same id
     * when drawn again. callback gets {"id": …}. locator is a Locator's JSON, color {"red","green","blue"}.
     */
    fun createHighlight(locator: String?, color: String?, callback: (String) -> Unit) {
        runJavaScript(
            "(function(locator, color){" +
                "var t = locator.text || {}; var key = (locator.href || '') + '|' + (t.before || '') + '|' + (t.highlight || '') + '|' + (t.after || '');" +
                "var h = 0; for (var i = 0; i < key.length; i++) { h = (h * 31 + key.charCodeAt(i)) | 0; }" +
                "var id = 'HIGHLIGHT-' + (h >>> 0).toString(16);" +
                "var css = 'rgba(' + (color.red || 0) + ',' + (color.green || 0) + ',' + (color.blue || 0) + ',0.4)';" +
                "var span = document.getElementById(id);" +
                "if (!span) { var sel = window.getSelection();" +
                "  if ((!sel || sel.isCollapsed) && t.highlight && window.find) { window.find(t.highlight); sel = window.getSelection(); }" +
                "  if (sel && sel.rangeCount > 0 && !sel.isCollapsed) { var range = sel.getRangeAt(0);" +
                "    span = document.createElement('span'); span.id = id;" +
                "    span.onclick = function(e) { e.stopPropagation(); R2Android.highlightActivated(id); };" +
                "    span.appendChild(range.extractContents()); range.insertNode(span); sel.removeAllRanges(); } }" +
                "if (span) { span.style.backgroundColor = css; }" +
                "return {id: id};" +
                "})(${locator ?: "{}"}, ${color ?: "{}"});",
            callback
        )
    }

    /** Adds a note mark after the highlight with this id; tapping it reports highlightAnnotationMarkActivated. */
    fun createAnnotation(id: String) {
        runJavaScript(
            "(function(id){ var span = document.getElementById(id); var markId = id.replace('HIGHLIGHT', 'ANNOTATION');" +
                "if (!span || document.getElementById(markId)) return false;" +
                "var mark = document.createElement('span'); mark.id = markId; mark.textContent = '\u270E';" +
                "mark.onclick = function(e) { e.stopPropagation(); R2Android.highlightAnnotationMarkActivated(id); };" +
                "span.parentNode.insertBefore(mark, span.nextSibling); return true; })(${JSONObject.quote(id)});"
        )
    }

    /** The selection's bounds in view pixels, or null when nothing is selected. */
    fun getCurrentSelectionRect(callback: (Rect?) -> Unit) {
        runJavaScript(
            "(function(){ var sel = window.getSelection(); if (!sel || sel.rangeCount == 0 || sel.isCollapsed) return null;" +
                "var r = sel.getRangeAt(0).getBoundingClientRect(); return {left: r.left, top: r.top, width: r.width, height: r.height}; })();"
        ) { result ->
            val rect = try {
                val json = JSONObject(result)
                val density = resources.displayMetrics.density
                val left = (json.getDouble("left") * density).toInt()
                val top = (json.getDouble("top") * density).toInt()
                Rect(left, top, left + (json.getDouble("width") * density).toInt(), top + (json.getDouble("height") * density).toInt())
            } catch (e: Exception) {
                null
            }
            callback(rect)
        }
    }

    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? =
        super.startActionMode(SelectionMenu(callback), type)

    override fun startActionMode(callback: ActionMode.Callback?): ActionMode? =
        startActionMode(callback, ActionMode.TYPE_PRIMARY)

    /** The selection's own menu, and the reader's two items; the selection stays for the reader to read. */
    private inner class SelectionMenu(private val wrapped: ActionMode.Callback?) : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            wrapped?.onCreateActionMode(mode, menu)
            menu.add(Menu.NONE, MENU_HIGHLIGHT, Menu.NONE, "Highlight")
            menu.add(Menu.NONE, MENU_NOTE, Menu.NONE, "Note")
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = wrapped?.onPrepareActionMode(mode, menu) ?: false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.itemId != MENU_HIGHLIGHT && item.itemId != MENU_NOTE) return wrapped?.onActionItemClicked(mode, item) ?: false
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent("LOCAL_BROADCAST_ACTION").putExtra("BUNDLE_HIGHLIGHT", true).putExtra("BUNDLE_IS_NOTE", item.itemId == MENU_NOTE)
            )
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            wrapped?.onDestroyActionMode(mode)
        }
    }

    private companion object {
        const val MENU_HIGHLIGHT = 0x52320001
        const val MENU_NOTE = 0x52320002
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        currentProgression = (
            if (scrolling) t.toDouble() / (computeVerticalScrollRange() - height).coerceAtLeast(1)
            else l.toDouble() / computeHorizontalScrollRange().coerceAtLeast(1)
            ).coerceIn(0.0, 1.0)
        listener?.progressionDidChange(currentProgression)
    }
}

/** A reflowable resource's web view: counts the column pages, keeps the current one, turns pages. */
open class R2WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    R2BasicWebView(context, attrs) {

    var mCurItem = 0
        private set

    val numPages: Int
        get() = if (width <= 0) 1 else ceil(computeHorizontalScrollRange().toDouble() / width).toInt().coerceAtLeast(1)

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener?.toggleActionBar()
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (scrolling || abs(velocityX) < abs(velocityY)) return false
            if (velocityX < 0) scrollRight() else scrollLeft()
            return true
        }
    })

    /** The page of the current progression. */
    fun calculateCurrentItem() {
        mCurItem = (progression * numPages).toInt().coerceIn(0, numPages - 1)
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        mCurItem = item.coerceIn(0, numPages - 1)
        currentProgression = mCurItem.toDouble() / numPages
        runJavaScript(
            "window.scrollTo({left: $mCurItem * window.innerWidth, top: 0, behavior: '${if (smoothScroll) "smooth" else "auto"}'});"
        )
    }

    /** Next page, or at the last one the next resource of the pager. */
    fun scrollRight() {
        if (mCurItem < numPages - 1) setCurrentItem(mCurItem + 1, true)
        else listener?.resourcePager?.let { it.setCurrentItem(it.currentItem + 1, true) }
    }

    /** Previous page, or at the first one the previous resource of the pager. */
    fun scrollLeft() {
        if (mCurItem > 0) setCurrentItem(mCurItem - 1, true)
        else listener?.resourcePager?.let { it.setCurrentItem(it.currentItem - 1, true) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestures.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (scrolling || width <= 0) return
        val page = Math.round(l.toFloat() / width).coerceIn(0, numPages - 1)
        if (page != mCurItem) {
            mCurItem = page
            listener?.onPageChanged(mCurItem, numPages, url.orEmpty())
        }
    }
}
