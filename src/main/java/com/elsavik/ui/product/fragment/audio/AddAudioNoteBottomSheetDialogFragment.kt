/*
 * Shows a bottom sheet where the user types a note for a point in an audio title and then saves
 * it, cancels, or opens the list of all notes. The time, chapter name and callbacks come in as
 * constructor properties. The typed text reaches the caller only through onSaveClickListener. The
 * keyboard opens on the note field as soon as the view exists, and each action closes the sheet
 * after running its callback.
 */
package com.elsavik.ui.product.fragment.audio

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.elsavik.R
import com.elsavik.ui.dialog.MainBottomSheet
import com.elsavik.utils.GoalCalculator
import com.elsavik.utils.showKeyboard

class AddAudioNoteBottomSheetDialogFragment(
    var time: Long? = null,
    var chapterName: String? = null,
    var onSaveClickListener: ((String) -> Unit)? = null,
    var onShowAllClickListener: (() -> Unit)? = null
) : MainBottomSheet(R.layout.bottom_sheet_fragment_add_audio_note) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_fragment_add_audio_note, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.showKeyboard(requireView().findViewById(R.id.edit_audio_note))

        // A null time is shown as zero seconds rather than leaving the title blank.
        view?.findViewById<TextView>(R.id.text_title)?.text = resources.getString(
            R.string.time_of_highlight,
            GoalCalculator.convertSecondTo3PartHour((time ?: 0).toInt())
        )
        view?.findViewById<TextView>(R.id.show_chapter_name)?.text = chapterName ?: ""

        view?.findViewById<MaterialButton>(R.id.button_note)?.setOnClickListener {
            // A missing field or missing text is passed as an empty string, so the callback gets a
            // non-null String.
            onSaveClickListener?.invoke(view?.findViewById<EditText>(R.id.edit_audio_note)?.text?.toString() ?: "")
            this.dismiss()
        }
        view?.findViewById<AppCompatButton>(R.id.button_cancel)?.setOnClickListener {
            // Cancel closes the sheet without calling either callback, so the typed text is
            // dropped.
            this.dismiss()
        }
        view?.findViewById<TextView>(R.id.show_all_notes)?.setOnClickListener {
            onShowAllClickListener?.invoke()
            this.dismiss()
        }
    }

    /**
     * Stretches the dialog's sheet container to the display height and opens it fully expanded.
     * This reads the display through the view, so it needs the view to be attached to a window.
     */
    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet as View)

        val layoutParams = bottomSheet.layoutParams
        val windowHeight: Int = getWindowHeight()

        layoutParams?.height = windowHeight
        bottomSheet.layoutParams = layoutParams

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()
        // View.getDisplay returns null until the view is attached, and cnl_bottom_sheet must exist
        // in the inflated layout.
        requireView().findViewById<ConstraintLayout>(R.id.cnl_bottom_sheet).display.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }
}
