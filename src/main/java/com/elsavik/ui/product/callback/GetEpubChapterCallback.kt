/*
 * Declares the callback that receives an EPUB chapter as a Chapter.
 */
package com.elsavik.ui.product.callback

import com.elsavik.model.Chapter

interface GetEpubChapterCallback {

    fun getEpubChapter(chapter: Chapter)
}
