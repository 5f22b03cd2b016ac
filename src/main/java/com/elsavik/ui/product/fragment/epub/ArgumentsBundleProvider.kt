/*
 * Supplies a fragment's arguments bundle on demand and fails fast instead of returning null when
 * none were set.
 */
package com.elsavik.ui.product.fragment.epub

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class ArgumentsBundleProvider(
    internal val fragment: Fragment,
) : () -> Bundle {

    override fun invoke(): Bundle {
        val bundle = fragment.arguments
        if (bundle != null) {
            return bundle
        } else {
            // Throwing here surfaces a missing arguments bundle when it is first read.
            throw IllegalStateException("Fragment " + fragment + " has null arguments")
        }
    }
}
