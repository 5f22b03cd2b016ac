package com.elsavik.ui.product.callback

import com.elsavik.model.Chapter

import java.io.Serializable

/**
 * Serializable so an implementation can be stored in a Bundle with putSerializable.
 */
interface SelectChapterCallback: Serializable {

    /**
     * Passes on the selected chapter.
     *
     * @param chapter
     */
    fun selectedChapter(chapter: Chapter)
}
