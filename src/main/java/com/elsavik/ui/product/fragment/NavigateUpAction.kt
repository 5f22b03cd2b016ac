/*
 * Moves one level up the navigation back stack, but only while the fragment is attached.
 */
package com.elsavik.ui.product.fragment

import androidx.navigation.fragment.findNavController

class NavigateUpAction(private val fragment: AudioBookFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.isAdded) {
            fragment.findNavController().navigateUp()
        }
    }
}
