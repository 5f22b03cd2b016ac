/*
 * Shows a bottom sheet with a NumberPicker of seven playback speeds and returns the picked index,
 * 0 to 6, through speedAudioListener on confirm; close and cancel just dismiss. currentSpeed is
 * that index, and it also selects the entry of array shown in the text_time label. Both are
 * written to the saved state and read back in onCreate, so a rebuilt sheet keeps its position.
 */
package com.elsavik.ui.product.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.NumberPicker
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.elsavik.R
import com.elsavik.ui.product.fragment.audio.RoundBottomSheetDialogFragment

import java.util.ArrayList

class SpeedAudioBottomSheetFragment(
    var currentSpeed: Int = 3,
    var array: ArrayList<Float> = ArrayList(),
    var speedAudioListener: ((Int) -> Unit)? = null
) : RoundBottomSheetDialogFragment() {

    /**
     * Labels for picker indices 0 to 6; index 3, the default currentSpeed, reads "1x".
     */
    var displayValues = arrayOf("0.25x", "0.5x", "0.75x", "1x", "1.25x", "1.5x", "2x")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its listener: it closes, as a pick would reach
        // no one.
        if (speedAudioListener == null) dismiss()
        savedInstanceState?.let { state ->
            currentSpeed = state.getInt("current_speed", currentSpeed)
            state.getFloatArray("speed_array")?.let { array = it.toCollection(ArrayList()) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("current_speed", currentSpeed)
        outState.putFloatArray("speed_array", array.toFloatArray())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_fragment_speed_audio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view!!.findViewById<ImageButton>(R.id.img_button_close)
                ?.setOnClickListener {
                    dismiss()
                }

        view!!.findViewById<MaterialButton>(R.id.button_cancel)?.setOnClickListener {
            dismiss()
        }

        // The listener receives the picker's index, not the float speed.
        view!!.findViewById<MaterialButton>(R.id.button_confirm)?.setOnClickListener {
            dismiss()
            speedAudioListener?.let {
                it(view!!.findViewById<NumberPicker>(R.id.np_minute).value)
            }
        }

        // The range is set before the labels, since NumberPicker rejects displayedValues shorter
        // than the range; the seven labels fit 0..6 exactly.
        view!!.findViewById<NumberPicker>(R.id.np_minute)?.let {
            it.minValue = 0
            it.maxValue = 6
        }

        view!!.findViewById<NumberPicker>(R.id.np_minute).displayedValues = displayValues

        // The value is set once range and labels are in place, and text_time shows array at the
        // same index: currentSpeed 4 shows array[4] followed by x.
        view!!.findViewById<NumberPicker>(R.id.np_minute).value = currentSpeed

        view!!.findViewById<TextView>(R.id.text_time)?.text = "${array[currentSpeed]}x"
    }

}
