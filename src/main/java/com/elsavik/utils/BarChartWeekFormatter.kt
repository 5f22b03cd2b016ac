package com.elsavik.utils

import com.github.mikephil.charting.formatter.ValueFormatter

class BarChartWeekFormatter(val values: List<String>) :
    ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        // The axis value is truncated, so 2.7 selects values[2]. Out-of-range indices show the raw
        // number instead of throwing.
        val index = value.toInt()
        return if (index < 0 || index > values.size - 1) value.toString() else values[index]
    }

}
