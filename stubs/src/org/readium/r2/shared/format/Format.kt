/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * a publication's file format, detected from the content (EPUB zip, PDF, audio signatures), else
 * from the given media type / extension hints, else from the file name.
 */
package org.readium.r2.shared.format

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.InputStream
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class Format(val name: String, val mediaType: String, val fileExtension: String) {

    companion object {
        val EPUB = Format("EPUB", "application/epub+zip", "epub")
        val PDF = Format("PDF", "application/pdf", "pdf")
        val MP3 = Format("MP3", "audio/mpeg", "mp3")
        val M4A = Format("MPEG-4 audio", "audio/mp4", "m4a")
        val OGG = Format("Ogg audio", "audio/ogg", "ogg")
        val WAV = Format("WAVE audio", "audio/wav", "wav")
        val BINARY = Format("Binary", "application/octet-stream", "bin")

        private val known = listOf(EPUB, PDF, MP3, M4A, OGG, WAV)
        private const val EPUB_MIMETYPE = "application/epub+zip"

        /** Never null: an unrecognised file is BINARY. */
        suspend fun ofFile(path: String, mediaType: String? = null, extension: String? = null): Format =
            withContext(Dispatchers.IO) {
                val file = File(path)
                val sniffed = if (file.isFile) {
                    sniff(file.inputStream()) { isEpubZip(file) }
                } else null
                sniffed ?: ofHints(mediaType, extension) ?: ofHints(null, file.extension) ?: BINARY
            }

        /** Null when the URI can neither be read nor named. */
        suspend fun ofUri(
            uri: Uri, contentResolver: ContentResolver, mediaType: String? = null, extension: String? = null
        ): Format? {
            if (uri.scheme == ContentResolver.SCHEME_FILE || uri.scheme == null) {
                return uri.path?.let { ofFile(it, mediaType, extension) }
            }
            return withContext(Dispatchers.IO) {
                val sniffed = try {
                    contentResolver.openInputStream(uri)?.let { input ->
                        sniff(input) { contentResolver.openInputStream(uri)?.let(::isEpubZipStream) == true }
                    }
                } catch (e: Exception) {
                    null
                }
                sniffed ?: ofHints(mediaType, extension)
                ?: ofHints(runCatching { contentResolver.getType(uri) }.getOrNull(), displayName(uri, contentResolver)?.substringAfterLast('.', ""))
                ?: ofHints(null, uri.lastPathSegment?.substringAfterLast('.', ""))
            }
        }

        private fun ofHints(mediaType: String?, extension: String?): Format? {
            val type = mediaType?.substringBefore(';')?.trim()?.lowercase()
            val ext = extension?.trim()?.removePrefix(".")?.lowercase()
            return known.firstOrNull { it.mediaType == type }
                ?: known.firstOrNull { it.fileExtension == ext }
                ?: when (ext) {
                    "m4b", "aac", "mp4" -> M4A
                    "oga", "opus" -> OGG
                    else -> null
                }
        }

        /** Reads the first bytes; a zip is asked about separately (isEpub), as it needs its entries. */
        private fun sniff(input: InputStream, isEpub: () -> Boolean): Format? {
            val head = input.use { stream -> ByteArray(16).let { it.copyOf(stream.read(it).coerceAtLeast(0)) } }
            fun ascii(from: Int, text: String) =
                head.size >= from + text.length && String(head, from, text.length, Charsets.ISO_8859_1) == text
            return when {
                ascii(0, "PK\u0003\u0004") -> if (isEpub()) EPUB else null
                ascii(0, "%PDF-") -> PDF
                ascii(0, "ID3") -> MP3
                head.size >= 2 && head[0] == 0xFF.toByte() && (head[1].toInt() and 0xE0) == 0xE0 -> MP3
                ascii(4, "ftyp") -> M4A
                ascii(0, "OggS") -> OGG
                ascii(0, "RIFF") && ascii(8, "WAVE") -> WAV
                else -> null
            }
        }

        private fun isEpubZip(file: File): Boolean = try {
            ZipFile(file).use { zip ->
                zip.getEntry("mimetype")?.let { entry ->
                    zip.getInputStream(entry).use { String(it.readBytes()).trim() == EPUB_MIMETYPE }
                } ?: (zip.getEntry("META-INF/container.xml") != null)
            }
        } catch (e: Exception) {
            false
        }

        private fun isEpubZipStream(input: InputStream): Boolean = try {
            ZipInputStream(input).use { zip ->
                generateSequence { zip.nextEntry }.any { entry ->
                    when (entry.name) {
                        "mimetype" -> String(zip.readBytes()).trim() == EPUB_MIMETYPE
                        "META-INF/container.xml" -> true
                        else -> false
                    }
                }
            }
        } catch (e: Exception) {
            false
        }

        private fun displayName(uri: Uri, contentResolver: ContentResolver): String? = try {
            contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
