/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * an EPUB's rendition layout.
 */
package org.readium.r2.shared.publication.epub

enum class EpubLayout { FIXED, REFLOWABLE }
