package com.elsavik.utils

import com.github.mikephil.charting.formatter.ValueFormatter

class BarChartWeekFormatter(val values: List<String>) :
    ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        // The bars sit at x = 1..7, so the truncated axis value minus one is the index: 2.7 selects
        // values[1]. Out-of-range indices show the raw number instead of throwing.
        val index = value.toInt() - 1
        return if (index < 0 || index > values.size - 1) value.toString() else values[index]
    }

}
