/*
 * Navigates up from the video fragment when invoked, and does nothing unless the fragment is
 * currently added to its activity.
 */
package com.elsavik.ui.product.fragment.video

import androidx.navigation.fragment.findNavController

internal class NavigateUpOnAdded(private val fragment: VideoFragment) : Function0<Unit> {
    override fun invoke() {
        if (fragment.isAdded) {
            val navController = fragment.findNavController()
            navController.navigateUp()
        }
    }
}
