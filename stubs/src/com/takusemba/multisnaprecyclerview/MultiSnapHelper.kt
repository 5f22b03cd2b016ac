/*
 * Stand-in for multisnaprecyclerview (the served 1.3.3 is built on android.support, not androidx),
 * written from the app's calls.
 * An androidx SnapHelper: after a scroll the item nearest the gravity edge is brought to that edge;
 * a fling moves snapCount items on, scrolling at millisecondsPerInch.
 */
package com.takusemba.multisnaprecyclerview

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs

class MultiSnapHelper(
    private val gravity: SnapGravity,
    private val snapCount: Int,
    private val millisecondsPerInch: Float
) : SnapHelper() {
    private var recyclerView: RecyclerView? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        super.attachToRecyclerView(recyclerView)
    }

    private fun helper(lm: RecyclerView.LayoutManager): OrientationHelper =
        if (lm.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(lm)
        else OrientationHelper.createVerticalHelper(lm)

    /** Pixels from the view's snapping edge to the list's. */
    private fun distance(lm: RecyclerView.LayoutManager, view: View): Int {
        val h = helper(lm)
        return when (gravity) {
            SnapGravity.START -> h.getDecoratedStart(view) - h.startAfterPadding
            SnapGravity.END -> h.getDecoratedEnd(view) - h.endAfterPadding
            SnapGravity.CENTER -> (h.getDecoratedStart(view) + h.getDecoratedMeasurement(view) / 2) -
                (h.startAfterPadding + h.totalSpace / 2)
        }
    }

    override fun calculateDistanceToFinalSnap(lm: RecyclerView.LayoutManager, targetView: View): IntArray {
        val d = distance(lm, targetView)
        return if (lm.canScrollHorizontally()) intArrayOf(d, 0) else intArrayOf(0, d)
    }

    override fun findSnapView(lm: RecyclerView.LayoutManager): View? {
        var best: View? = null
        var bestDistance = Int.MAX_VALUE
        for (i in 0 until lm.childCount) {
            val child = lm.getChildAt(i) ?: continue
            val d = abs(distance(lm, child))
            if (d < bestDistance) {
                bestDistance = d
                best = child
            }
        }
        return best
    }

    override fun findTargetSnapPosition(lm: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val itemCount = lm.itemCount
        if (itemCount == 0) return RecyclerView.NO_POSITION
        val current = findSnapView(lm)?.let { lm.getPosition(it) } ?: return RecyclerView.NO_POSITION
        val velocity = if (lm.canScrollHorizontally()) velocityX else velocityY
        if (velocity == 0) return current
        // Positions grow against the scroll direction in reversed or right-to-left layouts.
        val vector = (lm as? RecyclerView.SmoothScroller.ScrollVectorProvider)?.computeScrollVectorForPosition(itemCount - 1)
        val reversed = vector != null && (vector.x < 0 || vector.y < 0)
        val forward = (velocity > 0) != reversed
        return (current + if (forward) snapCount else -snapCount).coerceIn(0, itemCount - 1)
    }

    override fun createScroller(lm: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        val rv = recyclerView ?: return super.createScroller(lm)
        if (lm !is RecyclerView.SmoothScroller.ScrollVectorProvider) return null
        return object : LinearSmoothScroller(rv.context) {
            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
                val d = calculateDistanceToFinalSnap(lm, targetView)
                val time = calculateTimeForDeceleration(maxOf(abs(d[0]), abs(d[1])))
                if (time > 0) action.update(d[0], d[1], time, mDecelerateInterpolator)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                millisecondsPerInch / displayMetrics.densityDpi
        }
    }
}
