package com.elsavik.model

import androidx.room.Entity

/**
 * This is not a data class, so instances compare by identity and position defaults to 0.
 */
@Entity(tableName = "tbl_audio_locator", primaryKeys = ["productId"])
class AudioLocator(
    var productId: String,
    var chapterId: String,
    var position: Long = 0 // time in milliseconds where you left while listening the Audio.
)
