/*
 * Registers an opened publication with the application's local server and, when asked, builds a
 * Product for it and opens it in the reader. The server port is saved in the fragment's
 * preferences under a key built from the publication's identifier, or its title when there is
 * none. The reading activity starts only when add is true and a PubBox is given, and never for
 * LCP-branded content.
 */
package com.elsavik.ui.product.fragment

import com.elsavik.di.BaseApplication
import com.elsavik.model.Product

import java.io.File

import kotlin.collections.firstOrNull

import org.readium.r2.shared.Injectable
import org.readium.r2.libra.drm.DRM
import org.readium.r2.shared.format.Format
import org.readium.r2.shared.publication.Publication
import org.readium.r2.streamer.container.Container
import org.readium.r2.streamer.parser.PubBox

internal fun prepareToServeAction(
    publication: Publication,
    fragment: BookLandFragment2,
    container: Container,
    fileName: String,
    add: Boolean,
    productId: String?,
    format: Format,
    absoluteURL: String,
    pub: PubBox?
) {
    val publicationIdentifier = publication.metadata.identifier ?: publication.metadata.title
    val server = BaseApplication.instance.server
    val port = BaseApplication.instance.localPort
    fragment.preferences.edit().putString("$publicationIdentifier-publicationPort", port.toString())
        .apply()
    // When no server exists, this step is skipped silently. Otherwise the publication is mounted
    // at /fileName, with the user properties JSON taken from the app's files directory.
    server?.addEpub(
        publication,
        container,
        "/$fileName",
        "${fragment.requireContext().filesDir.path}/${Injectable.Style.rawValue}/UserProperties.json"
    )

    if (add) {
        val bookId = publication.metadata.identifier ?: ""
        val bookAuthor = publication.metadata.authors.firstOrNull()?.name ?: ""
        val coverBitmap = publication.coverLink?.href
            ?.let {
                // A cover that cannot be read leaves the product without a cover instead of
                // aborting the whole step.
                try {
                    container.data(it)
                } catch (e: Exception) {
                    null
                }
            }
        val book = Product(
            id = productId ?: "",
            name = publication.metadata.title,
            author = bookAuthor,
            progression = "{}",
            cover = coverBitmap,
            identifier = bookId,
            href = absoluteURL,
            ext = ".${format.fileExtension}"
        )
        val mainUrl = fragment.R2DIRECTORY + book.fileName
        // A null href gives an empty path here rather than failing.
        val file = File(book.href ?: "")
        pub?.let {
            // LCP-branded content is not opened from here.
            if (it.container.drm?.brand != DRM.Brand.lcp) {
                fragment.prepareAndStartActivity(it, book, file, mainUrl, it.publication, null)
            }
        }
    }
}
