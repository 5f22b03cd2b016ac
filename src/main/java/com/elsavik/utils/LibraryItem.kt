package com.elsavik.utils

import com.elsavik.model.Library
import com.elsavik.model.Product
import java.io.File
import java.io.InputStream

// Helpers of the library screens.

fun Library.isAudio(): Boolean = classTypeName == Product.AUDIO_TYPE

/**
 * Audiobooks and videos, which the library lists together.
 */
fun Library.isMultiMedia(): Boolean = isAudio() || classTypeName == Product.VIDEO_TYPE

@JvmName("isAudioItem")
fun isAudio(library: Library): Boolean = library.isAudio()

/**
 * Copies the whole stream into the file at path (replacing it) and closes the stream.
 */
fun InputStream.toFile(path: String) {
    use { input ->
        File(path).outputStream().use { input.copyTo(it) }
    }
}
