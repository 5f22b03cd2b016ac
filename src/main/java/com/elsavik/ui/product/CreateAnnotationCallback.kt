/*
 * Wraps a highlight handler as a function object that forwards each Highlight to it.
 */
package com.elsavik.ui.product

import org.readium.r2.navigator.epub.Highlight

internal class CreateAnnotationCallback(private val callback: (highlight: Highlight) -> Unit) :
    ((Highlight) -> Unit) {
    override fun invoke(highlight: Highlight) {
        callback(highlight)
    }
}
