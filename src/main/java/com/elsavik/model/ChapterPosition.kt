package com.elsavik.model

import androidx.room.Entity

/**
 * To save chapter last position and productId
 */
@Entity(tableName = "tbl_audio_chapter_position", primaryKeys = ["chapterId", "productId"])
class ChapterPosition(var chapterId: String, var productId: String, var lastPosition: Int? = 0)
