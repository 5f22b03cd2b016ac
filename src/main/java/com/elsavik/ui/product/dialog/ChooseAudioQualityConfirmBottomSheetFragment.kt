/*
 * Shows a bottom sheet asking the user to confirm a change of audio quality to selectedQuality.
 * The title names the other rate as the current one. Close and cancel only dismiss the sheet.
 * Confirm passes selectedQuality to the listener and then dismisses.
 */
package com.elsavik.ui.product.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.elsavik.R
import com.elsavik.ui.product.fragment.audio.RoundBottomSheetDialogFragment

class ChooseAudioQualityConfirmBottomSheetFragment(
    var selectedQuality: Int = 64,
    var chooseQualityListener: ((Int) -> Unit)? = null,
) : RoundBottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its listener: it closes, as a pick would reach
        // no one.
        if (chooseQualityListener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        inflater.inflate(
            R.layout.bottom_sheet_fragment_choose_audio_quality_confirm, container, false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The starting rate is taken as the opposite of the target. A target of 128 reads "from 64
        // to 128", and any target other than 64 also starts from 64, so 96 reads "from 64 to 96".
        this.view?.findViewById<TextView?>(R.id.text_title)?.text =
            resources.getString(
                R.string.change_quality_from_to,
                if (selectedQuality == 64) 128 else 64,
                selectedQuality
            )

        this.view?.findViewById<ImageButton?>(R.id.img_button_close)?.setOnClickListener {
            dismiss()
        }

        this.view?.findViewById<MaterialButton?>(R.id.button_cancel)?.setOnClickListener {
            dismiss()
        }

        this.view?.findViewById<MaterialButton?>(R.id.button_confirm)
            ?.setOnClickListener {
                // The listener runs before dismiss, so the sheet is still attached when the caller
                // gets the rate. A null listener just closes the sheet.
                chooseQualityListener?.invoke(selectedQuality)
                dismiss()
            }
    }
}
