/*
 * Registers an opened publication with the application's shared server and stores the server's
 * port under a preference key for that publication. When add is true, it also builds a Product
 * record and passes it to prepareAndStartActivity.
 */
package com.elsavik.ui.library.frament

import com.elsavik.di.BaseApplication
import com.elsavik.model.Product
import org.readium.r2.shared.Injectable
import org.readium.r2.libra.drm.DRM
import org.readium.r2.shared.format.Format
import org.readium.r2.shared.publication.Publication
import org.readium.r2.streamer.container.Container
import org.readium.r2.streamer.parser.PubBox
import java.io.File

private fun LibraryFragment.servePublication(
    publication: Publication,
    container: Container,
    fileName: String,
    add: Boolean,
    productId: String?,
    format: Format,
    absolutePath: String,
    pub: PubBox?,
) {
    // Uses the title when there is no identifier, so the port key still has a value.
    val publicationIdentifier =
        publication.metadata.identifier ?: publication.metadata.title

    val server = BaseApplication.instance.server

    val localPort = BaseApplication.instance.localPort

    preferences.edit().putString(
        publicationIdentifier + "-publicationPort",
        localPort.toString()
    ).apply()

    // Mounts the publication at "/fileName" with the path to the user-properties JSON; nothing is
    // served when the server is null.
    server?.addEpub(
        publication,
        container,
        "/$fileName",
        requireContext().filesDir.path + "/" + Injectable.Style.rawValue + "/UserProperties.json"
    )

    if (add) {
        val product = Product(
            productId ?: "",
            publication.metadata.title,
            authorName = publication.metadata.authors.firstOrNull()?.name ?: "",
            href = absolutePath,
            publicationIdentifier = publication.metadata.identifier ?: "",
            cover = publication.coverLink?.href?.let { href ->
                try {
                    // If the cover cannot be read, cover is left null and the import continues.
                    container.data(href)
                } catch (e: Exception) {
                    null
                }
            },
            progression = "{}",
            ext = ".${format.fileExtension}"
        )
        val destinationPath = R2DIRECTORY + product.fileName
        val childFileOfFile = File(product.href ?: "")
        // The activity starts only for a non-null PubBox whose DRM brand is not LCP.
        if (pub != null && pub.container.drm?.brand != DRM.Brand.lcp) {
            prepareAndStartActivity(pub, product, childFileOfFile, destinationPath, pub.publication, null)
        }
    }
}
