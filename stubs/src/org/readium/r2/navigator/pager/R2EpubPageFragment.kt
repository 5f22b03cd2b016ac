/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * one page of the resource pager: the resource's title (id book_title) over an R2WebView
 * (id webView) that loads the resource's URL from the streamer's Server. The web view reports to
 * the parent fragment (or else the activity) when that is an IR2Activity.
 */
package org.readium.r2.navigator.pager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.readium.r2.navigator.IR2Activity
import org.readium.r2.navigator.Navigator
import org.readium.r2.navigator.R2WebView

class R2EpubPageFragment : Fragment() {

    /** Set when the view is created. */
    lateinit var webView: R2WebView

    val resourceUrl: String?
        get() = arguments?.getString(ARG_URL)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val listener = parentFragment as? IR2Activity ?: activity as? IR2Activity
        val title = TextView(context).apply {
            id = viewId(context, "book_title")
            text = arguments?.getString(ARG_TITLE)
        }
        webView = R2WebView(context).apply {
            id = viewId(context, "webView")
            this.listener = listener
            navigator = listener as? Navigator
            setScrollMode(listener?.preferences?.getBoolean("scroll", false) == true)
            resourceUrl?.let { loadUrl(it) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"

        /** url: the resource on the Server, e.g. http://127.0.0.1:<port>/<name>/OEBPS/chapter1.xhtml */
        @JvmStatic
        fun newInstance(url: String, title: String? = null) = R2EpubPageFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                putString(ARG_TITLE, title)
            }
        }

        /** The app's id of that name (the app declares the toolkit's view ids), else a fresh one. */
        private fun viewId(context: Context, name: String): Int =
            context.resources.getIdentifier(name, "id", context.packageName).takeIf { it != 0 } ?: View.generateViewId()
    }
}
