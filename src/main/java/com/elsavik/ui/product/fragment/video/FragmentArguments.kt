/*
 * Supplies a fragment's argument Bundle on demand, throwing IllegalStateException when the
 * fragment has none rather than returning null.
 */
package com.elsavik.ui.product.fragment.video

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArguments(private val thisNavArgs: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val result = thisNavArgs.arguments
        if (result == null) {
            throw IllegalStateException("Fragment " + thisNavArgs + " has null arguments")
        }
        return result
    }
}
