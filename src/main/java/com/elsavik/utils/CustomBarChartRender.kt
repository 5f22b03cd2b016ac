/*
 * Draws bars as round rectangles through drawBar, reading the radius that setRadius last stored.
 */
package com.elsavik.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bar renderer that draws each bar with rounded corners of the given radius (in pixels).
 */
class CustomBarChartRender(
    chart: CombinedChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {
    /**
     * Stays 0 until setRadius is called, and a radius of 0 gives square corners.
     */
    private var mRadius = 0

    fun setRadius(radius: Int) {
        mRadius = radius
    }

    override fun drawBar(c: Canvas, rect: RectF, paint: Paint) {
        // One value for both axes, so each corner is a quarter circle.
        c.drawRoundRect(rect, mRadius.toFloat(), mRadius.toFloat(), paint)
    }
}
