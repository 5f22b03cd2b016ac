/*
 * Callback that ignores its string argument and, only when the highlight has an annotation mark
 * style, creates an annotation for its id.
 */
package com.elsavik.ui.product.fragment.epub

import org.readium.r2.navigator.R2WebView
import org.readium.r2.navigator.epub.Highlight

internal class HighlightMarkCallback(private val highlight: Highlight, private val view: R2WebView) : (String) -> Unit {

    override fun invoke(it: String) {
        // A null or empty style means no mark is drawn.
        if (highlight.annotationMarkStyle.isNullOrEmpty())
            return

        view.createAnnotation(highlight.id)
    }
}
