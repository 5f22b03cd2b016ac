/*
 * Bar data set that draws the bar at todayIndex in the second color of its list and every other
 * bar in the first, so at least two colors must be set; the default -1 matches no bar.
 */
package com.elsavik.utils

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

class GoalBarDataSet(yVals: List<BarEntry>, label: String, var todayIndex: Int = -1) : BarDataSet(yVals, label) {

    override fun getEntryIndex(e: BarEntry?): Int {
        return super.getEntryIndex(e)
    }

    override fun getColor(index: Int): Int {
        return if (index==todayIndex)
            mColors[1] else mColors[0]
    }

}
