/*
 * Takes a custom sleep duration in milliseconds and stores it in the product view model as whole
 * minutes. It then broadcasts the same minute count inside the app under the sleep-timer action.
 */
package com.elsavik.ui.product.fragment

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elsavik.utils.Constants
import kotlin.time.Duration.Companion.milliseconds

class CustomSleepTimerListener(private val fragment: AudioBookFragment) : (Long) -> Unit {
    override fun invoke(millis: Long) {
        fragment.productViewModel.setSleepTimer(
            millis.milliseconds
                .inWholeMinutes.toInt()
        )

        val intent = Intent()
        intent.putExtra(Constants.MINUTES, millis.milliseconds.inWholeMinutes.toInt())
        intent.action = Constants.ACTION_SLEEP_TIMER
        // requireActivity throws if the fragment is no longer attached when the picker reports
        // back.
        LocalBroadcastManager.getInstance(fragment.requireActivity()).sendBroadcast(intent)
    }
}
