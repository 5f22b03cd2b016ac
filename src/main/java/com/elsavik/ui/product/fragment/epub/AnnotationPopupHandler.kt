/*
 * Callback run with a highlight: it stores the note as an annotation on the received highlight,
 * then recolors the captured one.
 */
package com.elsavik.ui.product.fragment.epub

import org.readium.r2.navigator.epub.Highlight

internal class AnnotationPopupHandler(private val fragment: EpubFragment, private val note: String, private val highlight: Highlight, private val color: Int) : (Highlight) -> Unit {

    override fun invoke(it: Highlight) {
        // The annotation is added to the highlight passed in, which can differ from the captured
        // highlight recolored next.
        fragment.addAnnotation(it, note)
        fragment.changeHighlightColor(highlight, color)
    }

}
