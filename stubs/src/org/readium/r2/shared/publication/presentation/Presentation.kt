/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * how a publication is presented (metadata.presentation.layout).
 */
package org.readium.r2.shared.publication.presentation

import org.readium.r2.shared.publication.Metadata
import org.readium.r2.shared.publication.epub.EpubLayout

data class Presentation(val layout: EpubLayout?)

val Metadata.presentation: Presentation
    get() = Presentation(layout)
