/*
 * Lets the user pick an audio quality rate of 64 or 128 from a radio group. The picked rate goes
 * to onClickListener, and then the sheet closes. The current rate and the listener come only
 * through the constructor and live in this instance.
 */
package com.elsavik.ui.product.fragment.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioGroup
import com.elsavik.R

class AudioQualityBottomSheetFragment(var selectedQualityRate : Int = 64, var onClickListener: ((Int) -> Unit)? = null) : RoundBottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has neither its listener nor its rate: it closes, as a
        // pick would reach no one.
        if (onClickListener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_fragment_audio_quality, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<ImageButton>(R.id.img_button_close)?.setOnClickListener {
            dismiss()
        }

        val audioQualityRadioGroup = this.view?.findViewById<RadioGroup>(R.id.rg_audio_quality)
        // Any rate other than 64 preselects 128, so 96 shows 128 checked. The check is made before
        // the listener is attached, so it does not fire the callback.
        audioQualityRadioGroup!!.check(if (selectedQualityRate == 64) R.id.rb_audio_quality_64 else R.id.rb_audio_quality_128)
        this.view?.findViewById<RadioGroup>(R.id.rg_audio_quality)?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_audio_quality_64 ->{
                    onClickListener?.invoke(64)
                }
                R.id.rb_audio_quality_128 ->{
                    onClickListener?.invoke(128)
                }
            }
            // The sheet closes on every change, including a checked id that matches neither case.
            dismiss()
        }
    }
}
