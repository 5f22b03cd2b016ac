/*
 * Turns a JSON script result into a Highlight: it reads the "id", pairs it with the stored locator
 * and colour, and passes the result on.
 */
package com.elsavik.ui.product

import org.json.JSONObject
import org.readium.r2.shared.publication.Locator
import org.readium.r2.navigator.epub.Highlight
import org.readium.r2.navigator.epub.Style

internal class CreateHighlightCallback(
    private val callback: (highlight: Highlight) -> Unit,
    private val locator: Locator?,
    private val color: Int
) : ((String) -> Unit) {
    override fun invoke(it: String) {
        val id = JSONObject(it).getString("id")
        // Throws if the locator is null.
        val highlight = Highlight(id, locator!!, color, Style.highlight)
        callback(highlight)
    }
}
