/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * a highlight drawn in a page.
 */
package org.readium.r2.navigator.epub

import org.readium.r2.shared.publication.Locator

data class Highlight(
    val id: String,
    val locator: Locator,
    val color: Int,
    val style: Style,
    val annotationMarkStyle: String? = null
)

enum class Style { highlight, underline }
