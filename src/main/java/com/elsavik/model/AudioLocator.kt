package com.elsavik.model

/**
 * This is not a data class, so instances compare by identity and position defaults to 0.
 */
class AudioLocator(
    var productId: String,
    var chapterId: String,
    var position: Long = 0 // time in milliseconds where you left while listening the Audio.
)
