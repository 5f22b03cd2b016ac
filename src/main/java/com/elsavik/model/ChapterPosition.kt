package com.elsavik.model

/**
 * To save chapter last position and productId
 */
class ChapterPosition(var chapterId: String, var productId: String, var lastPosition: Int? = 0)
