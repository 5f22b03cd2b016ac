/*
 * Once a page finishes loading, reruns the saved search term on it through the page's JavaScript
 * markSearch function.
 */
package com.elsavik.ui.product.fragment.epub

import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import org.readium.r2.shared.publication.Link
import org.readium.r2.navigator.pager.R2EpubPageFragment

internal class SearchWebViewClient(private val fragment: EpubFragment, private val currentFragment: R2EpubPageFragment, private val index: Int?) : WebViewClientCompat() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The resource comes from the pager's current item, not from the index passed in.
        val resource: Link = fragment.publication.readingOrder[fragment.resourcePager.currentItem]
        val href = resource.href
        val type = resource.type ?: ""
        val title = resource.title ?: ""
        // Every text value is escaped for single quotes. A null index becomes the text null in
        // quotes, and the empty callback discards the script's result.
        currentFragment.webView.runJavaScript("markSearch('" + jsEscape(fragment.settingViewModel.settingRepo.sharedPreferences.getString("term", "")) + "', null, '" + jsEscape(href) + "', '" + jsEscape(type) + "', '" + jsEscape(title) + "', '" + index + "')" ) {}
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private fun jsEscape(value: String?): String =
        value.toString()
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
}
