/*
 * Supplies the fragment's arguments bundle on each call, and throws IllegalStateException when the
 * fragment has none.
 */
package com.elsavik.ui.product.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

class ArgumentsBundleProvider(
    private val thisNavArgs: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        return thisNavArgs.arguments
            ?: throw IllegalStateException("Fragment $thisNavArgs has null arguments")
    }
}
