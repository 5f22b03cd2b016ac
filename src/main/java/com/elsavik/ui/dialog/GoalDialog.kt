/*
 * Shows a daily-goal picker in a borderless dialog with a transparent background. The given goal
 * goes through GoalCalculator to become a picker value between 1 and 1440. On OK, the picked value
 * goes back through GoalCalculator and reaches onClickListener before the dialog closes. Cancel
 * closes without calling the listener.
 */
package com.elsavik.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.button.MaterialButton
import com.elsavik.R
import com.elsavik.utils.GoalCalculator

class GoalDialog constructor(
    context: Context,
    private var dailyGoal: Long,
    var onClickListener: ((Long) -> Unit)? = null
) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Title removal has to be requested before setContentView adds content, because the window
        // throws if a feature is requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_daily_goal)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        findViewById<NumberPicker>(R.id.np_daily_goal).minValue = 1
        findViewById<NumberPicker>(R.id.np_daily_goal).maxValue = 1440
        findViewById<NumberPicker>(R.id.np_daily_goal).value =
            GoalCalculator.calculateGoal(dailyGoal)

        findViewById<MaterialButton>(R.id.button_ok).setOnClickListener {
            // The Long goal and the Int picker value use different calculateGoal overloads, one
            // for each direction.
            onClickListener?.invoke(
                GoalCalculator.calculateGoal(
                    findViewById<NumberPicker>(R.id.np_daily_goal).value
                )
            )
            dismiss()
        }

        findViewById<AppCompatButton>(R.id.button_cancel).setOnClickListener {
            dismiss()
        }
    }
}
