/*
 * Opens the audio outline bottom sheet for the current book and chapter. This is the navigator
 * given to the note sheet, and its body matches HighlightOutlineNavigator.
 */
package com.elsavik.ui.product.fragment

import androidx.navigation.fragment.findNavController
import com.elsavik.R

class NoteOutlineNavigator(private val fragment: AudioBookFragment) : () -> Unit {
    override fun invoke() {
        // Navigation runs only from audioBookFragment, because navigating by this action from any
        // other destination makes the Navigation component throw IllegalArgumentException.
        if (fragment.findNavController().currentDestination?.id == R.id.audioBookFragment) {
            fragment.findNavController().navigate(
                AudioBookFragmentDirections.actionAudioBookFragmentToAudioOutlineBottomSheetFragment(
                    fragment.audioBook?.id ?: "",
                    fragment,
                    fragment,
                    chapterId = AudioBookFragment.chapter?.id ?: ""
                )
            )
        }
    }
}
