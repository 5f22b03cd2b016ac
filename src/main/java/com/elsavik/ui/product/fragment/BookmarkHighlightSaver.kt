/*
 * Action with no arguments that saves an audio bookmark with an empty note, at the captured time,
 * for the fragment's current book and chapter.
 */
package com.elsavik.ui.product.fragment

class BookmarkHighlightSaver(private val fragment: AudioBookFragment, private val time: Long) : () -> Unit {
    override fun invoke() {
        // If the book or chapter is missing, the save still runs, with an empty string as the id.
        fragment.libraryViewModel.setAudioBookmark(
            fragment.audioBook?.id ?: "",
            AudioBookFragment.chapter?.id ?: "",
            time,
            ""
        )
    }
}
