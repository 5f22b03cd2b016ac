/*
 * Handles a sleep-timer choice given in minutes. Values of -1 and up are stored and broadcast
 * directly. The CUSTOM_SELECT value opens a duration picker that starts at the current timer.
 * END_OF_TRACK stores that value, turns on end-of-track mode and broadcasts it. After any branch,
 * or none, the timer badge is refreshed.
 */
package com.elsavik.ui.product.fragment

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elsavik.ui.dialog.SetTimerAudioBottomSheetFragment
import com.elsavik.ui.product.dialog.SetSleepTimeBottomSheetDialogFragment
import com.elsavik.utils.Constants
import kotlin.time.Duration.Companion.minutes

class SleepTimerChooser(private val fragment: AudioBookFragment) : (Int) -> Unit {
    override fun invoke(minutes: Int) {
        // Every value of -1 or more, 0 included, counts as a plain timer choice and turns
        // end-of-track mode off. So the CUSTOM_SELECT and END_OF_TRACK branches are reached only
        // for values below -1.
        if (minutes >= -1) {
            fragment.productViewModel.setSleepEndOfTrack(false)
            fragment.productViewModel.setSleepTimer(minutes)

            val intent = Intent()
            intent.putExtra(Constants.MINUTES, minutes)
            intent.action = Constants.ACTION_SLEEP_TIMER
            LocalBroadcastManager.getInstance(fragment.requireActivity()).sendBroadcast(intent)
        } else if (minutes == SetSleepTimeBottomSheetDialogFragment.CUSTOM_SELECT) {
            // Let the user pick a custom duration
            fragment.productViewModel.setSleepEndOfTrack(false)
            SetTimerAudioBottomSheetFragment(
                fragment.productViewModel.getSleepTimer().toLong().minutes.inWholeMilliseconds,
                CustomSleepTimerListener(fragment)
            ).show(fragment.parentFragmentManager, "time")
        } else if (minutes == SetSleepTimeBottomSheetDialogFragment.END_OF_TRACK) {
            // Stop playback at the end of the current track
            fragment.productViewModel.setSleepEndOfTrack(true)
            fragment.productViewModel.setSleepTimer(SetSleepTimeBottomSheetDialogFragment.END_OF_TRACK)
            val intent = Intent()
            intent.putExtra(Constants.MINUTES, SetSleepTimeBottomSheetDialogFragment.END_OF_TRACK)
            intent.action = Constants.ACTION_SLEEP_TIMER
            LocalBroadcastManager.getInstance(fragment.requireActivity())
                .sendBroadcast(intent)
            // The fragment's flag is read back from the view model after setSleepEndOfTrack(true),
            // so the two match.
            fragment.endOfTrackSleepFlag = fragment.productViewModel.getSleepEndOfTrack()
        }
        fragment.setSleepTimerBadge()
    }
}
