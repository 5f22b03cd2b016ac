/*
 * One object is registered as both the touch listener and the scroll listener on the list, so both
 * halves share its fields. The touch half records where the tracked finger went down and how far
 * it has moved. When the list turns from idle to dragging, the scroll half compares that movement
 * with the layout manager's scroll axis and stops the scroll if the drag runs mostly across it.
 */
package com.elsavik.utils

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

/**
 * A vertical list holding horizontal lists: once a drag has started in one direction, the nested
 * lists do not take it over in the other. A drag that starts more sideways than downwards goes to
 * the row under the finger; one that starts more downwards scrolls this list.
 */
fun RecyclerView.enforceSingleScrollDirection() {
    val enforcer = SingleScrollDirectionEnforcer()
    addOnItemTouchListener(enforcer)
    addOnScrollListener(enforcer)
}

private class SingleScrollDirectionEnforcer : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var scrollPointerId = -1
    private var initialTouchX = 0
    private var initialTouchY = 0
    private var dx = 0
    private var dy = 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scrollPointerId = e.getPointerId(0)
                // Adding 0.5 before toInt rounds a non-negative coordinate to the nearest pixel,
                // so 10.6 becomes 11.
                initialTouchX = (e.x + 0.5f).toInt()
                initialTouchY = (e.y + 0.5f).toInt()
            }
            // A new finger becomes the tracked one and restarts the measurement from where it went
            // down.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                scrollPointerId = e.getPointerId(actionIndex)
                initialTouchX = (e.getX(actionIndex) + 0.5f).toInt()
                initialTouchY = (e.getY(actionIndex) + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(scrollPointerId)
                // Updates stop once the list is dragging, so dx and dy keep the movement at the
                // moment the drag began.
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val x = (e.getX(index) + 0.5f).toInt()
                    val y = (e.getY(index) + 0.5f).toInt()
                    dx = x - initialTouchX
                    dy = y - initialTouchY
                }
            }
        }
        // False lets every event through; the listener only watches.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState
        if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            recyclerView.layoutManager?.let { layoutManager ->
                val canScrollHorizontally = layoutManager.canScrollHorizontally()
                val canScrollVertically = layoutManager.canScrollVertically()
                // A layout manager that scrolls on both axes or on neither is never stopped.
                if (canScrollHorizontally != canScrollVertically) {
                    // Example: a horizontal list with dx 5 and dy 20 stops its scroll, while equal
                    // movements never stop either kind of list.
                    if ((canScrollHorizontally && abs(dy) > abs(dx)) ||
                        (canScrollVertically && abs(dx) > abs(dy))
                    ) {
                        recyclerView.stopScroll()
                    }
                }
            }
        }
    }
}
