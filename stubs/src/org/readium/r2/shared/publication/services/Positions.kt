/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * the positions of a publication, one per reading-order item (position is 1-based; progression
 * is the start of the item; totalProgression is its share of the reading order before it).
 */
package org.readium.r2.shared.publication.services

import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

fun Publication.positionsByReadingOrder(): List<List<Locator>> = readingOrder.mapIndexed { index, link ->
    listOf(
        Locator(
            href = link.href,
            type = link.type.orEmpty(),
            title = link.title,
            locations = Locator.Locations(
                progression = 0.0,
                position = index + 1,
                totalProgression = index.toDouble() / readingOrder.size
            )
        )
    )
}

fun Publication.positions(): List<Locator> = positionsByReadingOrder().flatten()
