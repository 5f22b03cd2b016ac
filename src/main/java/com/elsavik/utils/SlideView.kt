package com.elsavik.utils

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * <b>ارتفاع نما به صورت انیمیشنی تغییر میکند</b>
 */
class SlideView(val view: View, val currentHeight: Int, val newHeight: Int) {
    /**
     * The animation starts as soon as the object is constructed, so no other call is needed.
     */
    init {
        val slideAnimator = ValueAnimator.ofInt(currentHeight, newHeight).setDuration(500)

        /* We use an update listener which listens to each tick
        * and manually updates the height of the view  */

        slideAnimator.addUpdateListener { animation1 ->
            val value = animation1.animatedValue as Int
            // Changing the height alone does not re-measure the view, so a new layout is requested
            // on every tick.
            view.layoutParams.height = value
            view.requestLayout()
        }

        /*  We use an animationSet to play the animation  */

        val animationSet = AnimatorSet()
        // The set's interpolator applies to the slide animator it plays.
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.play(slideAnimator)
        animationSet.start()
    }
}
