/*
 * Takes a note string and saves it as an audio bookmark at the captured time, for the current book
 * and chapter.
 */
package com.elsavik.ui.product.fragment

class BookmarkNoteSaver(private val fragment: AudioBookFragment, private val time: Long) : (String) -> Unit {
    override fun invoke(note: String) {
        // Unlike BookmarkHighlightSaver, this passes the typed note through instead of an empty
        // string.
        fragment.libraryViewModel.setAudioBookmark(
            fragment.audioBook?.id ?: "",
            AudioBookFragment.chapter?.id ?: "",
            time,
            note
        )
    }
}
