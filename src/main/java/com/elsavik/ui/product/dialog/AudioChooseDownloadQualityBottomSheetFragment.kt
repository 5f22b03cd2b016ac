/*
 * Shows a bottom sheet for choosing the audio download rate, 64 or 128, and passes the choice to a
 * callback. The constructor supplies the current rate and the callback. onViewCreated first checks
 * the radio button that matches that rate, then attaches the change listener. Any later change
 * reports the new rate and closes the sheet.
 */
package com.elsavik.ui.product.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioGroup

import com.elsavik.R
import com.elsavik.ui.product.fragment.audio.RoundBottomSheetDialogFragment

class AudioChooseDownloadQualityBottomSheetFragment(
    var selectedQualityRate: Int = 64,
    var onClickListener: ((Int) -> Unit)? = null,
) : RoundBottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has neither its listener nor its rate: it closes, as a
        // pick would reach no one.
        if (onClickListener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        inflater.inflate(
            R.layout.bottom_sheet_fragment_audio_choose_download_quality, container, false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<ImageButton?>(R.id.img_button_close)?.setOnClickListener {
            dismiss()
        }

        // Any rate other than 64 checks the 128 button, so 96 shows 128 as selected. The !! throws
        // if the layout lacks the radio group.
        this.view?.findViewById<RadioGroup?>(R.id.rg_audio_quality)!!.check(
            if (selectedQualityRate == 64) {
                R.id.rb_audio_quality_64
            } else {
                R.id.rb_audio_quality_128
            }
        )

        // The listener is attached only after the initial check, so setting the current rate does
        // not fire the callback or close the sheet.
        this.view?.findViewById<RadioGroup?>(R.id.rg_audio_quality)
            ?.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb_audio_quality_64 -> {
                        onClickListener?.invoke(64)
                    }
                    R.id.rb_audio_quality_128 -> {
                        onClickListener?.invoke(128)
                    }
                }
                // The sheet closes on any checked change, even one whose id matches neither
                // branch.
                dismiss()
            }
    }
}
