/*
 * Ignores the script result. When the highlight has a non-empty mark style, it asks the web view
 * to create an annotation for the highlight's id.
 */
package com.elsavik.ui.product

import org.readium.r2.navigator.R2WebView
import org.readium.r2.navigator.epub.Highlight

internal class ShowHighlightCallback(
    private val highlight: Highlight,
    private val view: R2WebView
) : ((String) -> Unit) {
    override fun invoke(it: String) {
        val style = highlight.annotationMarkStyle
        if (style.isNullOrEmpty()) return
        view.createAnnotation(highlight.id)
    }
}
