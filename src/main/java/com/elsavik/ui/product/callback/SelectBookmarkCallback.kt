package com.elsavik.ui.product.callback

import android.os.Parcelable

import com.elsavik.model.AudioBookmark
import com.elsavik.model.Chapter

/**
 * Parcelable so an implementation can be put into a Bundle, such as fragment arguments.
 */
interface SelectBookmarkCallback: Parcelable {

    /**
     * Passes on the selected bookmark together with its chapter.
     *
     * @param audioBookmark
     * @param selectedChapter
     */
    fun selectBookmark(audioBookmark: AudioBookmark, selectedChapter: Chapter)

    /**
     * Passes on a bookmark to delete; no chapter is needed.
     */
    fun removeBookmark(audioBookmark: AudioBookmark)
}
