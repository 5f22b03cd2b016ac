/*
 * Drives the reading-progress seek bar. While the bar moves, it mirrors the percentage in the
 * progress label. On release, it jumps the reader to the locator at that percentage.
 * scrollPageFlag, shared with the fragment, makes the next progress change skip its label update.
 */
package com.elsavik.ui.product.fragment.epub

import android.widget.SeekBar
import com.elsavik.R
import org.readium.r2.shared.publication.Locator
import org.readium.r2.navigator.Navigator

class ProgressSeekBarListener (private val fragment: EpubFragment, private val locators: List<Locator>, private val positionCount: Int) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fragment.isAdded) {
            // While the flag is set, one progress change leaves the label alone and clears the
            // flag instead.
            if (!fragment.scrollPageFlag)
                fragment.binding?.textProgression?.text =
                    fragment.resources.getString(
                        R.string.progress_percent,
                        "progress_percent",
                        progress
                    )
            else
                fragment.scrollPageFlag = false
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        fragment.scrollPageFlag = true
        // Locator whose position percentage matches the selected progress
        val locator = locators.find {
            (it.locations.position!!.toFloat() / positionCount.toFloat() * 100).toInt() == (seekBar?.progress ?: 0)
        }

        locator?.let { fragment.productViewModel.updateLocator(fragment.bookId, it) }

        if (locator == null)
            fragment.go(fragment.currentLocator.value!!, true)
        else
            fragment.go(locator, true)
    }
}
