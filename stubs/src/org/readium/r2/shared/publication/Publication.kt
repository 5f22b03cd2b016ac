/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * a parsed publication (metadata, reading order, resources, table of contents) as parcelable
 * values, so that it can travel in navigation arguments.
 */
package org.readium.r2.shared.publication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.readium.r2.shared.publication.epub.EpubLayout

@Parcelize
data class Publication(
    val metadata: Metadata,
    val readingOrder: List<Link> = emptyList(),
    val resources: List<Link> = emptyList(),
    val tableOfContents: List<Link> = emptyList()
) : Parcelable {

    val coverLink: Link?
        get() = (resources + readingOrder).firstOrNull { "cover" in it.rels }

    /** The reading progression, from the package's own direction or else its first language. */
    val contentLayout: ContentLayout
        get() = ContentLayout(
            when (metadata.readingProgression) {
                ReadingProgression.AUTO ->
                    if (metadata.languages.firstOrNull()?.substringBefore('-')?.lowercase() in RTL_LANGUAGES)
                        ReadingProgression.RTL else ReadingProgression.LTR
                else -> metadata.readingProgression
            }
        )

    private companion object {
        val RTL_LANGUAGES = setOf("ar", "fa", "he", "ur", "ps", "ku", "yi")
    }
}

@Parcelize
data class Metadata(
    val title: String,
    val identifier: String? = null,
    val authors: List<Contributor> = emptyList(),
    val languages: List<String> = emptyList(),
    val readingProgression: ReadingProgression = ReadingProgression.AUTO,
    /** EPUB rendition layout; read through the `presentation` extension. */
    val layout: EpubLayout = EpubLayout.REFLOWABLE
) : Parcelable

@Parcelize
data class Contributor(val name: String) : Parcelable

/** href is a path inside the publication starting with "/", with an optional "#fragment". */
@Parcelize
data class Link(
    val href: String,
    val type: String? = null,
    val title: String? = null,
    val rels: Set<String> = emptySet(),
    val children: List<Link> = emptyList()
) : Parcelable

enum class ReadingProgression { LTR, RTL, AUTO }

data class ContentLayout(val readingProgression: ReadingProgression)
