/*
 * Supplies a fragment's arguments Bundle and throws IllegalStateException when the arguments are
 * null, so it never returns null.
 */
package com.elsavik.ui.product.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArguments(private val fragment: Fragment) : () -> Bundle {
            override fun invoke(): Bundle = fragment.arguments
        ?: error("Fragment $fragment has null arguments")
}
