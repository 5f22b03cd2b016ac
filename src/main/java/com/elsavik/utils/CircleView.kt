/*
 * Draws a fixed-size gauge on every onDraw: three stroked arcs over the upper half of a circle,
 * and a small filled triangle at a fixed spot. The arcs take their position from the mutable
 * centre fields, so changing those fields moves the arcs on the next draw. The triangle position
 * is hard-coded and does not follow the centre.
 */
package com.elsavik.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CircleView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * One Paint serves all three arcs, and its width and colour are reset between drawArc calls,
     * so the order of those assignments decides how each arc looks.
     */
    var mPaint: Paint = Paint()

    var centerOfX: Float = 210f
    var centerOfY: Float = 210f

    var radiusOfCircleView: Float = 140f

    var trianglePath: Path? = null

    override fun onDraw(canvas: Canvas) {
        mPaint.isDither = true
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = 50f
        mPaint.strokeJoin = Paint.Join.ROUND
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.pathEffect = CornerPathEffect(0f)
        mPaint.isAntiAlias = true
        // The square bounds are 360 px wide around the centre; with the default centre (210,210)
        // they run from (30,30) to (390,390).
        val rect = RectF(
            centerOfX - 180,
            centerOfY - 180,
            centerOfX + 180,
            centerOfY + 180
        )
        mPaint.color = -65536
        // A start of -180 with a sweep of 180 runs clockwise from the left end through the top to
        // the right end, which gives the wide upper half-ring.
        canvas.drawArc(rect, -180f, 180f, false, mPaint)
        mPaint.strokeWidth = 10f
        mPaint.color = Color.GRAY
        // The same arc is redrawn thinner and in gray on top of the wide one, which leaves a thin
        // line inside it.
        canvas.drawArc(rect, -180f, 180f, false, mPaint)
        mPaint.strokeWidth = 10f
        mPaint.color = -0x100
        // This arc sweeps 50 degrees from the left end, covering -180 to -130 of the upper half.
        canvas.drawArc(rect, -180f, 50f, false, mPaint)

        // Define Painter
        val triangle = Paint()
        triangle.style = Paint.Style.FILL
        triangle.color = Color.RED


        val p = Point()
        p.x = 100
        p.y = 150

        // With width 40, NORTH gives the points (100,150), (140,150) and (120,110).
        trianglePath = getEquilateralTriangle(p, 40, Direction.NORTH)
        canvas.drawPath(trianglePath!!, triangle)


    }

    /**
     * Builds three corner points from p1 according to the direction and joins them with two lines.
     * The Path is not closed, but FILL paints it as if it were. Throws if p1 is null. Tracing EAST
     * with (100,150) and width 40 gives p2=(100,190) and p3=(60,170).
     */
    private fun getEquilateralTriangle(p1: Point?, width: Int, direction: Direction): Path {
        var p2: Point? = null
        var p3: Point? = null

        if (direction == Direction.NORTH) {
            p2 = Point(p1!!.x + width, p1.y)
            p3 = Point(p1.x + width / 2, p1.y - width)
        } else if (direction == Direction.SOUTH) {
            p2 = Point(p1!!.x + width, p1.y)
            p3 = Point(p1.x + width / 2, p1.y + width)
        } else if (direction == Direction.EAST) {
            p2 = Point(p1!!.x, p1.y + width)
            p3 = Point(p1.x - width, p1.y + width / 2)
        } else if (direction == Direction.WEST) {
            p2 = Point(p1!!.x, p1.y + width)
            p3 = Point(p1.x + width, p1.y + width / 2)
        }

        val path = Path()
        path.moveTo(p1!!.x.toFloat(), p1.y.toFloat()) // Start point
        path.lineTo(p2!!.x.toFloat(), p2.y.toFloat())
        path.lineTo(p3!!.x.toFloat(), p3.y.toFloat())

        return path
    }

    enum class Direction {
        NORTH,
        SOUTH,
        EAST,
        WEST
    }

}
