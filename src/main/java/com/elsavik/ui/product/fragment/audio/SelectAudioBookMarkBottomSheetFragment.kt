/*
 * Shows a rounded bottom sheet with two buttons and reports the user's choice through
 * onClickListener: true for the note button, false for the highlight button. Each button calls the
 * listener first and then dismisses the sheet, so each pick is reported once.
 */
package com.elsavik.ui.product.fragment.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.button.MaterialButton
import com.elsavik.R

/**
 * The listener is kept only on this instance, which is why onCreate checks for it.
 */
class SelectAudioBookMarkBottomSheetFragment(
    var onClickListener: ((isNote: Boolean) -> Unit)? = null,
): RoundBottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its listener: it closes, as a pick would reach
        // no one.
        if (onClickListener == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_fragment_select_audio_bookmark, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener runs before dismiss, while the sheet is still attached.
        view?.findViewById<MaterialButton>(R.id.button_note)?.setOnClickListener {
            onClickListener?.invoke(true)
            this.dismiss()
        }
        view?.findViewById<AppCompatButton>(R.id.button_highlight)?.setOnClickListener {
            onClickListener?.invoke(false)
            this.dismiss()
        }
    }
}
