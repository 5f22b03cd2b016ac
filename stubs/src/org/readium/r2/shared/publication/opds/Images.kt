/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * the publication's image links.
 */
package org.readium.r2.shared.publication.opds

import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication

fun Publication.getImages(): List<Link> = resources.filter { it.type?.startsWith("image/") == true }
