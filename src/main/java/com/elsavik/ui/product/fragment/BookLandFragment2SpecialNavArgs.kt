/*
 * Supplies the fragment's arguments on each call, throwing IllegalStateException when none were
 * set, so callers never receive a null bundle.
 */
package com.elsavik.ui.product.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class BookLandFragment2SpecialNavArgs(private val fragment: Fragment) :
    Function0<Bundle> {
    override fun invoke(): Bundle {
        val result = fragment.arguments
        return result ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
