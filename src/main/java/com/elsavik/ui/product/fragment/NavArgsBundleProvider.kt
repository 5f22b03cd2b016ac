/*
 * Supplies the fragment's argument bundle on demand, throwing IllegalStateException instead of
 * returning null when the fragment has no arguments.
 */
package com.elsavik.ui.product.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
