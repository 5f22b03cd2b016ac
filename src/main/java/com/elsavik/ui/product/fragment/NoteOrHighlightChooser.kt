/*
 * For a note-or-highlight choice, shows the matching bottom sheet with the captured playback time
 * and the current chapter title. Each sheet is given a saver that stores the bookmark and a
 * navigator that opens the outline.
 */
package com.elsavik.ui.product.fragment

import com.elsavik.ui.product.fragment.audio.AddAudioHighlightBottomSheetDialogFragment
import com.elsavik.ui.product.fragment.audio.AddAudioNoteBottomSheetDialogFragment

class NoteOrHighlightChooser(
    private val fragment: AudioBookFragment,
    private val time: Long
) : (Boolean) -> Unit {
    override fun invoke(isNote: Boolean) {
        // The note sheet gets BookmarkNoteSaver, which keeps the entered text. The highlight sheet
        // gets BookmarkHighlightSaver, which always stores an empty note.
        if (isNote) {
            AddAudioNoteBottomSheetDialogFragment(
                time,
                AudioBookFragment.chapter?.title,
                BookmarkNoteSaver(fragment, time),
                NoteOutlineNavigator(fragment)
            ).show(fragment.parentFragmentManager, "showAddNote")

        } else {
            AddAudioHighlightBottomSheetDialogFragment(
                time,
                AudioBookFragment.chapter?.title,
                BookmarkHighlightSaver(fragment, time),
                HighlightOutlineNavigator(fragment)
            ).show(fragment.parentFragmentManager, "addHighlight")
        }
    }
}
