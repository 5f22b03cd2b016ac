/*
 * Lets the user pick an hour-and-minute span in a rounded bottom sheet and reports it in
 * milliseconds through setTimerListener. The pickers start at currentTime, split by GoalCalculator
 * into hours and minutes, or at ten minutes when no positive time is given. Confirm converts the
 * picked values back to milliseconds, calls the listener and closes; close and cancel only
 * dismiss.
 */
package com.elsavik.ui.dialog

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
import com.elsavik.utils.GoalCalculator

class SetTimerAudioBottomSheetFragment constructor(
    var currentTime: Long = 0,
    var setTimerListener: ((Long) -> Unit)? = null
) : RoundBottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its listener: it closes, as a pick would reach
        // no one.
        if (setTimerListener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_fragment_set_timer_audio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView()?.findViewById<ImageButton>(R.id.img_button_close)?.setOnClickListener {
            dismiss()
        }
        getView()?.findViewById<MaterialButton>(R.id.button_cancel)?.setOnClickListener {
            dismiss()
        }
        getView()?.findViewById<MaterialButton>(R.id.button_confirm)?.setOnClickListener {
            setTimerListener?.invoke(calculateSelectedTime())
            dismiss()
        }

        getView()?.findViewById<NumberPicker>(R.id.np_minute)?.minValue = 0
        getView()?.findViewById<NumberPicker>(R.id.np_minute)?.maxValue = 59

        getView()?.findViewById<NumberPicker>(R.id.np_hour)?.minValue = 0
        getView()?.findViewById<NumberPicker>(R.id.np_hour)?.maxValue = 11

        // Zero or a negative value counts as no timer set, so the minute picker starts at 10 and
        // the hour picker stays at its minimum of 0.
        if (currentTime <= 0) {
            getView()?.findViewById<NumberPicker>(R.id.np_minute)!!.value = 10
        } else {
            GoalCalculator.convertMillisecondTo2PartTime(currentTime).let { (hour, minute) ->
                getView()?.findViewById<NumberPicker>(R.id.np_hour)!!.value = hour
                getView()?.findViewById<NumberPicker>(R.id.np_minute)!!.value = minute
            }
        }

        // The label shows the time passed in, cut to whole seconds, followed by a fixed suffix; it
        // is set once and does not follow the pickers.
        getView()?.findViewById<TextView>(R.id.text_time)?.text =
            "${GoalCalculator.convertSecondToHour((currentTime / 1000).toInt())} در روز"
    }

    private fun calculateSelectedTime(): Long {
        // Picker values become seconds, then milliseconds: 1 h 30 min gives 1800 + 3600 = 5400 s,
        // returned as 5400000. A missing view counts as 0.
        val minute = (getView()?.findViewById<NumberPicker>(R.id.np_minute)?.value ?: 0) * 60
        val hour = (getView()?.findViewById<NumberPicker>(R.id.np_hour)?.value ?: 0) * 60 * 60
        return (minute + hour) * 1000L
    }
}
