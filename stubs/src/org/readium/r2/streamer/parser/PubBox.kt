/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * the EPUB parser. It opens the .epub zip, follows META-INF/container.xml to the OPF package and
 * reads its metadata (title, identifier, creators, languages, page progression, rendition layout),
 * manifest (resources, cover), spine (reading order) and table of contents (EPUB 3 nav document,
 * else the EPUB 2 NCX). A publication with its container comes back as a PubBox.
 */
package org.readium.r2.streamer.parser

import java.io.ByteArrayInputStream
import java.io.File
import java.io.StringReader
import java.net.URLDecoder
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import org.readium.r2.libra.drm.DRM
import org.readium.r2.shared.publication.Contributor
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Metadata
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.ReadingProgression
import org.readium.r2.shared.publication.epub.EpubLayout
import org.readium.r2.streamer.container.Container
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.xml.sax.InputSource

data class PubBox(val publication: Publication, val container: Container)

class EpubParser {

    private class Item(val id: String, val href: String, val type: String?, val properties: List<String>)

    /** Null when the file is not a readable EPUB. */
    fun parse(fileAtPath: String, fallbackTitle: String = File(fileAtPath).nameWithoutExtension): PubBox? = try {
        ZipFile(fileAtPath).use { zip -> parse(zip, fileAtPath, fallbackTitle) }
    } catch (e: Exception) {
        null
    }

    private fun parse(zip: ZipFile, path: String, fallbackTitle: String): PubBox? {
        fun entry(href: String) = zip.getEntry(href.substringBefore('#').removePrefix("/"))
            ?.let { e -> zip.getInputStream(e).use { it.readBytes() } }

        val opfPath = xml(entry("META-INF/container.xml") ?: return null)
            .all("rootfile").firstOrNull()?.getAttribute("full-path")?.takeIf { it.isNotEmpty() } ?: return null
        val opfHref = "/$opfPath"
        val opf = xml(entry(opfHref) ?: return null)

        // metadata
        val metadata = opf.all("metadata").firstOrNull()
        val metas = metadata?.all("meta").orEmpty()
        val uniqueId = opf.documentElement.getAttribute("unique-identifier")
        val identifiers = metadata?.all("identifier").orEmpty()
        val identifier = (identifiers.firstOrNull { uniqueId.isNotEmpty() && it.getAttribute("id") == uniqueId }
            ?: identifiers.firstOrNull())?.text()
        val coverId = metas.firstOrNull { it.getAttribute("name") == "cover" }?.getAttribute("content")

        // manifest and spine
        val items = opf.all("item").map {
            Item(
                it.getAttribute("id"), resolve(opfHref, it.getAttribute("href")),
                it.getAttribute("media-type").ifEmpty { null },
                it.getAttribute("properties").split(' ').filter(String::isNotEmpty)
            )
        }
        val byId = items.associateBy { it.id }
        val spine = opf.all("spine").firstOrNull()
        val spineItems = opf.all("itemref").mapNotNull { byId[it.getAttribute("idref")] }

        // table of contents
        val toc = try {
            items.firstOrNull { "nav" in it.properties }?.let { nav -> entry(nav.href)?.let { navToc(xml(it), nav.href) } }
                ?.takeIf { it.isNotEmpty() }
                ?: (byId[spine?.getAttribute("toc").orEmpty()] ?: items.firstOrNull { it.type == "application/x-dtbncx+xml" })
                    ?.let { ncx -> entry(ncx.href)?.let { ncxToc(xml(it), ncx.href) } }
                ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        val titles = HashMap<String, String>()
        fun collect(links: List<Link>) {
            links.forEach { link ->
                link.title?.let { titles.putIfAbsent(link.href.substringBefore('#'), it) }
                collect(link.children)
            }
        }
        collect(toc)

        fun link(item: Item) = Link(
            href = item.href, type = item.type, title = titles[item.href],
            rels = if ("cover-image" in item.properties || item.id == coverId) setOf("cover") else emptySet()
        )

        val publication = Publication(
            metadata = Metadata(
                title = metadata?.all("title")?.firstOrNull()?.text()?.ifEmpty { null } ?: fallbackTitle,
                identifier = identifier?.ifEmpty { null },
                authors = metadata?.all("creator").orEmpty().map { Contributor(it.text()) }.filter { it.name.isNotEmpty() },
                languages = metadata?.all("language").orEmpty().map { it.text() }.filter(String::isNotEmpty),
                readingProgression = when (spine?.getAttribute("page-progression-direction")) {
                    "rtl" -> ReadingProgression.RTL
                    "ltr" -> ReadingProgression.LTR
                    else -> ReadingProgression.AUTO
                },
                layout = if (metas.any { it.getAttribute("property") == "rendition:layout" && it.text() == "pre-paginated" })
                    EpubLayout.FIXED else EpubLayout.REFLOWABLE
            ),
            readingOrder = spineItems.map(::link),
            resources = (items - spineItems.toSet()).map(::link),
            tableOfContents = toc
        )
        val container = Container(path).apply {
            if (zip.getEntry("META-INF/license.lcpl") != null) drm = DRM(DRM.Brand.lcp)
        }
        return PubBox(publication, container)
    }

    /** EPUB 3: the nav element of type "toc" (else the first), its nested ol/li/a lists. */
    private fun navToc(doc: Document, navHref: String): List<Link> {
        val navs = doc.all("nav")
        val nav = navs.firstOrNull {
            "toc" in it.getAttributeNS("http://www.idpf.org/2007/ops", "type").ifEmpty { it.getAttribute("epub:type") }
        } ?: navs.firstOrNull() ?: return emptyList()
        fun list(ol: Element): List<Link> = ol.children("li").mapNotNull { li ->
            val label = li.children("a").firstOrNull() ?: li.children("span").firstOrNull() ?: return@mapNotNull null
            Link(
                href = label.getAttribute("href").let { if (it.isEmpty()) "" else resolve(navHref, it) },
                title = label.text(),
                children = li.children("ol").firstOrNull()?.let(::list).orEmpty()
            )
        }
        return nav.all("ol").firstOrNull()?.let(::list).orEmpty()
    }

    /** EPUB 2: navMap/navPoint(navLabel/text, content@src). */
    private fun ncxToc(doc: Document, ncxHref: String): List<Link> {
        fun points(parent: Element): List<Link> = parent.children("navPoint").map { point ->
            Link(
                href = point.children("content").firstOrNull()?.getAttribute("src")?.let { resolve(ncxHref, it) }.orEmpty(),
                title = point.children("navLabel").firstOrNull()?.all("text")?.firstOrNull()?.text(),
                children = points(point)
            )
        }
        return doc.all("navMap").firstOrNull()?.let(::points).orEmpty()
    }

    private fun xml(bytes: ByteArray): Document {
        val factory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
        runCatching { factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false) }
        val builder = factory.newDocumentBuilder()
        builder.setEntityResolver { _, _ -> InputSource(StringReader("")) } // no DTD fetching
        return builder.parse(ByteArrayInputStream(bytes))
    }

    private fun Document.all(local: String) = documentElement.all(local)

    private fun Element.all(local: String): List<Element> = getElementsByTagNameNS("*", local).let { nodes ->
        (0 until nodes.length).map { nodes.item(it) as Element }
    }

    private fun Element.children(local: String): List<Element> = (0 until childNodes.length)
        .map { childNodes.item(it) }
        .filterIsInstance<Element>()
        .filter { (it.localName ?: it.nodeName.substringAfter(':')) == local }

    private fun Element.text() = textContent.orEmpty().replace(Regex("\\s+"), " ").trim()

    /** href (percent-encoded, relative to the document at base) as a decoded path from the root. */
    private fun resolve(base: String, href: String): String {
        if ("://" in href || href.startsWith("mailto:")) return href
        val fragment = href.substringAfter('#', "").let { if (it.isEmpty()) "" else "#$it" }
        val raw = href.substringBefore('#')
        if (raw.isEmpty()) return base.substringBefore('#') + fragment
        val decoded = try {
            URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8")
        } catch (e: IllegalArgumentException) {
            raw
        }
        val segments = ArrayList<String>()
        val start = if (decoded.startsWith("/")) emptyList() else base.substringBeforeLast('/', "").split('/')
        (start + decoded.split('/')).forEach { segment ->
            when (segment) {
                "", "." -> Unit
                ".." -> if (segments.isNotEmpty()) segments.removeAt(segments.size - 1)
                else -> segments.add(segment)
            }
        }
        return "/" + segments.joinToString("/") + fragment
    }
}
