/*
 * Applies a speed chosen from a list. It records the index on the fragment, updates the speed
 * label and sets the player's playback rate.
 */
package com.elsavik.ui.product.fragment

import com.google.android.exoplayer2.PlaybackParameters

class SpeedSelector(private val fragment: AudioBookFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // position is one-based here: position 1 selects speedArray[0].
        fragment.speedPosition = position - 1

        fragment.textButtonSpeed?.text = fragment.getSpeed()

        // If there is no service or player, only the label changes.
        AudioBookFragment.mService?.getPlayer()?.setPlaybackParameters(PlaybackParameters(fragment.speedArray[fragment.speedPosition].toFloat()))

    }
}
