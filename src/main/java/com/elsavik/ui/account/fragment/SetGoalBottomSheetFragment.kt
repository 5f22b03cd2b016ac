/*
 * Bottom sheet for picking a daily goal as hours plus minutes. The pickers are seeded from
 * currentTime, given in milliseconds. Confirm converts the picks back to milliseconds and hands
 * them to setGoalListener. Both values arrive only through the constructor.
 */
package com.elsavik.ui.account.fragment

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

class SetGoalBottomSheetFragment(
    var currentTime: Long = 0,
    var setGoalListener: ((Long) -> Unit)? = null
) : RoundBottomSheetDialogFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its listener: it closes, as a pick would reach
        // no one.
        if (setGoalListener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.bottom_sheet_fragment_set_goal,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view?.findViewById<ImageButton>(R.id.img_button_close)?.setOnClickListener {
            dismiss()
        }

        view?.findViewById<MaterialButton>(R.id.button_cancel)?.setOnClickListener {
            dismiss()
        }

        view?.findViewById<MaterialButton>(R.id.button_confirm)?.setOnClickListener {
            // Confirm does not dismiss the sheet itself. It stays open unless the listener closes
            // it.
            setGoalListener?.invoke(calculateSelectedTime())
        }

        view?.findViewById<NumberPicker>(R.id.np_minute)?.minValue = 0
        view?.findViewById<NumberPicker>(R.id.np_minute)?.maxValue = 59
        view?.findViewById<NumberPicker>(R.id.np_hour)?.minValue = 0
        view?.findViewById<NumberPicker>(R.id.np_hour)?.maxValue = 23

        // Zero counts as no goal yet. The minute picker starts at 10 and the hour picker keeps its
        // default.
        if (currentTime == 0L) {
            view.findViewById<NumberPicker>(R.id.np_minute).value = 10
        } else {
            // The pair is used as hours then minutes, matching the 0–23 and 0–59 picker ranges set
            // above.
            val timePair = GoalCalculator.convertMillisecondTo2PartTime(currentTime)
            view.findViewById<NumberPicker>(R.id.np_hour).value = timePair.first
            view.findViewById<NumberPicker>(R.id.np_minute).value = timePair.second
        }

        // The label reflects the goal passed in, not the current picker values. For example,
        // 5,400,000 ms is passed as 5,400 seconds.
        view?.findViewById<TextView>(R.id.text_time)?.text =
            GoalCalculator.convertSecondToHour((currentTime / 1000).toInt()) + getString(R.string.per_day)
    }

    /**
     * For example, hour 1 and minute 30 give 30·60,000 + 1·3,600,000 = 5,400,000 ms. The largest
     * pick, 23:59, is 86,340,000, so the Int arithmetic before toLong cannot overflow.
     */
    private fun calculateSelectedTime(): Long {
        return (((view?.findViewById<NumberPicker>(R.id.np_minute)?.value ?: 0) * 60 * 1000) +
                ((view?.findViewById<NumberPicker>(R.id.np_hour)?.value ?: 0) * 60 * 60 * 1000)).toLong()
    }

}
