package com.elsavik.utils

import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat

import com.elsavik.model.Chapter
import com.elsavik.model.Product

/**
 * Media descriptions of the playing chapter, for the media session's queue.
 */
object Samples {

    /**
     * The chapter's title over the product's name, with the writer and the cover; null without a
     * chapter.
     */
    fun getMediaDescription(context: Context, chapter: Chapter?, audioBook: Product?): MediaDescriptionCompat? {
        if (chapter == null) return null
        return MediaDescriptionCompat.Builder()
            .setMediaId(chapter.id)
            .setTitle(chapter.title)
            .setSubtitle(audioBook?.name)
            .setDescription(audioBook?.findWriter()?.value)
            .setIconUri(audioBook?.productPicture?.firstOrNull()?.imageUrl?.let { Uri.parse(it) })
            .build()
    }
}
