/*
 * Labels chart values by rounding each to the nearest whole number and appending a space plus
 * timeRange.
 */
package com.elsavik.utils

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

class TimeChartFormatter(var timeRange : String) : ValueFormatter()  {

    override fun getFormattedValue(value: Float): String {
        return value.roundToInt().toString() + " " + timeRange
    }

}
