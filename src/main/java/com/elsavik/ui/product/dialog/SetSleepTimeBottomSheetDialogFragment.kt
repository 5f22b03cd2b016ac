/*
 * Shows a bottom sheet of radio options for a sleep timer, reports the pick to the caller as one
 * Int, then closes. The Int is -1 for off, a minute count (15, 30, 45, 60 or 90), CUSTOM_SELECT or
 * END_OF_TRACK. The incoming sleepTimer value decides which option starts checked. While the
 * fragment exists, a local receiver added in onCreate and removed in onDestroy updates a
 * remaining-time label from "BROADCAST_SLEEP_TIME" intents. customCheckedFlag is shared by the
 * checked-change handler and the custom option's click listener, so the custom choice can be
 * reported again.
 */
package com.elsavik.ui.product.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.elsavik.R
import com.elsavik.ui.product.fragment.audio.RoundBottomSheetDialogFragment
import com.elsavik.utils.GoalCalculator

import org.jetbrains.anko.sdk25.coroutines.onCheckedChange

class SetSleepTimeBottomSheetDialogFragment(
    var sleepTimer: Int = -1,
    var onClickListener: ((Int) -> Unit)? = null
) : RoundBottomSheetDialogFragment() {

    companion object {
        /**
         * Negative sentinels kept apart from -1 (off) and the positive minute counts, so a single
         * Int callback can carry every kind of choice.
         */
        const val CUSTOM_SELECT = -2
        const val END_OF_TRACK = -3
    }

    /**
     * True while the custom option is the checked one; it is set from the starting value and again
     * on each checked change.
     */
    private var customCheckedFlag = false

    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // TIME is read as milliseconds; a missing extra or a null intent falls back to -1 and
            // hides the label.
            val time = intent?.getLongExtra("TIME", -1L) ?: -1L
            if (time > 0L) {
                // Whole seconds are passed on and the remainder is dropped, so 90500 ms becomes
                // 90.
                view?.findViewById<TextView>(R.id.text_time)?.text =
                    GoalCalculator.convertSecondTo3PartHour((time / 1000).toInt())
                view?.findViewById<TextView>(R.id.text_time)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<TextView>(R.id.text_time)?.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its listener: it closes, as a pick would reach
        // no one.
        if (onClickListener == null) dismiss()
        registerSelectedBroadcast()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_dialog_fragment_set_sleep_time, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view!!.findViewById<ImageButton>(R.id.img_button_close)?.setOnClickListener {
            dismiss()
        }

        val checkId = getCheckId()

        if (checkId == R.id.text_custom) {
            customCheckedFlag = true
        }

        // The starting option is checked before the change listener is attached, so opening the
        // sheet neither fires the callback nor dismisses it.
        view!!.findViewById<RadioGroup>(R.id.rg_timer).check(checkId);

        // Each branch sets or clears customCheckedFlag, sends that option's value and dismisses;
        // with no listener the sheet stays open.
        view?.findViewById<RadioGroup>(R.id.rg_timer)?.onCheckedChange { _, checkedId ->
            when (checkedId) {
                R.id.text_off -> {
                    customCheckedFlag = false
                    onClickListener?.let {
                        it(-1)
                        dismiss()
                    }
                }
                R.id.text_15_min -> {
                    customCheckedFlag = false
                    onClickListener?.let {
                        it(15)
                        dismiss()
                    }
                }
                R.id.text_30_min -> {
                    customCheckedFlag = false
                    onClickListener?.let {
                        it(30)
                        dismiss()
                    }
                }
                R.id.text_45_min -> {
                    customCheckedFlag = false
                    onClickListener?.let {
                        it(45)
                        dismiss()
                    }
                }
                R.id.text_60_min -> {
                    customCheckedFlag = false
                    onClickListener?.let {
                        it(60)
                        dismiss()
                    }
                }
                R.id.text_90_min -> {
                    customCheckedFlag = false
                    onClickListener?.let {
                        it(90)
                        dismiss()
                    }
                }
                R.id.text_custom -> {
                    customCheckedFlag = true
                    onClickListener?.let {
                        it(CUSTOM_SELECT)
                        dismiss()
                    }
                }
                R.id.text_end_of_track -> {
                    customCheckedFlag = false
                    onClickListener?.let {
                        it(END_OF_TRACK)
                        dismiss()
                    }
                }
            }
        }

        // Tapping an option that is already checked raises no checked change, so this click
        // listener reports CUSTOM_SELECT when the custom option is checked and the flag is set.
        view?.findViewById<RadioButton>(R.id.text_custom)?.setOnClickListener {
            if (view?.findViewById<RadioButton>(R.id.text_custom)?.isChecked == true && customCheckedFlag) {
                onClickListener?.let {
                    it(CUSTOM_SELECT)
                    dismiss()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterSelectedBroadcast()
    }

    private fun getCheckId() : Int {
        // Any value not listed here, CUSTOM_SELECT included, selects the custom option: a
        // sleepTimer of 20 checks text_custom and so sets customCheckedFlag.
        return when (sleepTimer) {
            -1 -> R.id.text_off
            15 -> R.id.text_15_min
            30 -> R.id.text_30_min
            45 -> R.id.text_45_min
            60 -> R.id.text_60_min
            90 -> R.id.text_90_min
            END_OF_TRACK -> R.id.text_end_of_track
            else -> R.id.text_custom
        }
    }

    private fun registerSelectedBroadcast() {
        // Registered in onCreate and unregistered in onDestroy, so the receiver is paired with the
        // fragment's lifetime; the activity and context lookups resolve to the same app-wide
        // manager.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(mBroadcastReceiver, IntentFilter().apply {
                addAction("BROADCAST_SLEEP_TIME")
            })
    }

    private fun unRegisterSelectedBroadcast() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(mBroadcastReceiver)
    }
}
