/*
 * Rebuilds the combined chart's sub-renderers in the chart's draw order. Bar data gets
 * CustomBarChartRender, and bubble, line, candle and scatter data get the library's stock
 * renderers. Only the bar renderer receives the radius held here, so setRadius affects bars only
 * once createRenderers runs again.
 */
package com.elsavik.utils

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder
import com.github.mikephil.charting.renderer.BubbleChartRenderer
import com.github.mikephil.charting.renderer.CandleStickChartRenderer
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.renderer.ScatterChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomCombineChartRenderer : CombinedChartRenderer {
    /**
     * Radius handed to each CustomBarChartRender when it is created; defaults to DEFAULT_RADIUS.
     */
    private var mRadius = DEFAULT_RADIUS

    constructor(
        chart: CombinedChart,
        animator: ChartAnimator,
        viewPortHandler: ViewPortHandler
    ) : super(chart, animator, viewPortHandler)

    /**
     * Only stores the value; renderers already in mRenderers keep the radius they were built with.
     */
    fun setRadius(radius: Int) {
        mRadius = radius
    }

    override fun createRenderers() {
        // The list is cleared first so that repeated calls replace it rather than append duplicate
        // renderers.
        mRenderers.clear()
        // mChart holds the chart weakly; if the chart has been collected, the method returns and
        // leaves the list empty.
        val combinedChart: CombinedChart = mChart.get() as CombinedChart? ?: return
        val drawOrder = combinedChart.drawOrder
        // A renderer is added only for a draw-order entry whose data is set. A chart with only
        // line data therefore ends with one renderer, even when every type is listed in drawOrder.
        // The list keeps drawOrder's sequence.
        for (order in drawOrder) {
            if (order == null) continue
            when (order) {
                DrawOrder.BAR -> if (combinedChart.barData != null) {
                    val render: CustomBarChartRender = CustomBarChartRender(
                        combinedChart,
                        mAnimator,
                        mViewPortHandler
                    )
                    render.setRadius(mRadius)
                    mRenderers.add(render)
                }

                DrawOrder.BUBBLE -> if (combinedChart.bubbleData != null) mRenderers.add(
                    BubbleChartRenderer(
                        combinedChart,
                        mAnimator,
                        mViewPortHandler
                    )
                )

                DrawOrder.LINE -> if (combinedChart.lineData != null) mRenderers.add(
                    LineChartRenderer(
                        combinedChart,
                        mAnimator,
                        mViewPortHandler
                    )
                )

                DrawOrder.CANDLE -> if (combinedChart.candleData != null) mRenderers.add(
                    CandleStickChartRenderer(
                        combinedChart,
                        mAnimator,
                        mViewPortHandler
                    )
                )

                DrawOrder.SCATTER -> if (combinedChart.scatterData != null) mRenderers.add(
                    ScatterChartRenderer(
                        combinedChart,
                        mAnimator,
                        mViewPortHandler
                    )
                )

                else -> {}
            }
        }
    }

    companion object {
        const val DEFAULT_RADIUS: Int = 40
    }
}
