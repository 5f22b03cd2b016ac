/*
 * Writes downloaded bytes to the publication path given at construction, using the toFile stream
 * extension.
 */
package com.elsavik.ui.library.frament

import com.elsavik.utils.toFile
import java.io.ByteArrayInputStream

internal class NcgFileWriter(
    private val publicationPath: String,
) : (ByteArray) -> Unit {
    override fun invoke(bytes: ByteArray) {
        ByteArrayInputStream(bytes).toFile(publicationPath)
    }
}
