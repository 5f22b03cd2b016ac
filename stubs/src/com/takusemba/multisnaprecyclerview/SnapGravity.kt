/*
 * Stand-in for multisnaprecyclerview (the served 1.3.3 is built on android.support, not androidx),
 * written from the app's calls.
 * Which edge of the list an item snaps to: START is the left (or top) edge, END the right (or bottom)
 * edge, in screen coordinates whatever the layout direction.
 */
package com.takusemba.multisnaprecyclerview

enum class SnapGravity { CENTER, START, END }
