/*
 * Handles a new reading location: it logs the time spent reading since the last change as a goal
 * entry, saves the locator, and refreshes the progress label, bookmark toggle and seek bar from
 * the locator's position out of the publication's total positions. It suspends because Readium
 * loads positions through suspending services.
 */
package com.elsavik.ui.product.fragment.epub

import android.util.Log
import com.elsavik.R
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.services.positions
import org.readium.r2.shared.publication.services.positionsByReadingOrder

class LocatorRotationUpdate (private val fragment: EpubFragment, private val locator: Locator) {

    suspend fun invoke() {
        Log.d("TAG", "startLocator: locater in rotation: $locator")
        val positionCount = fragment.publication.positions().size
        fragment.publication.positionsByReadingOrder().forEach {
            Log.d(
                "TAG",
                "createReflowable: positions : ${it.size}"
            )
        }
        // Closes the current reading interval and sends a goal log only if the clock moved
        // forward. Resetting startTime afterwards makes the next interval start now.
        fragment.endTime = System.currentTimeMillis()
        if (fragment.endTime > fragment.startTime)
            fragment.mainViewModel.getGoalLog(
                fragment.startTime,
                fragment.endTime,
                fragment.bookId,
                fragment.goal
            )
        fragment.startTime = System.currentTimeMillis()
        fragment.publication.positions()
        fragment.productViewModel.updateLocator(fragment.bookId, locator)

        // A missing position counts as 1 here but as 0 for the label below; with 250 positions,
        // position 50 gives 20.
        fragment.chapterPositionLog =
            (locator.locations?.position ?: 1) / positionCount.toFloat() * 100
        Log.d(
            "TAG",
            "locationDidChange position ${locator.locations.position ?: 0}/${positionCount} ${locator}"
        )
        // The progress label shows a whole-number percentage, and a missing position shows 0 %.
        fragment.binding?.textProgression?.apply {
            text = context.getString(R.string.progress_percent, "progress_percent",
                (((locator.locations.position ?: 0).toDouble() / positionCount) * 100).toInt())
        }

        val bookMark =
            fragment.isBookMark()
        fragment.binding?.checkBoxBookMark?.isSelected = bookMark

        fragment.binding?.seekBarProgression?.progress =
            ((locator.locations.position ?: 1) / positionCount.toFloat() * 100).toInt()

        // Clears the flag so later seek bar changes update the label again.
        fragment.scrollPageFlag = false
    }
}
