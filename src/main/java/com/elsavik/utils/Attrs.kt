package com.elsavik.utils

import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.fragment.app.Fragment

/**
 * The string value of a theme attribute of the fragment's activity, or default when the theme does
 * not set it.
 */
fun getAttrString(fragment: Fragment, @AttrRes attr: Int, default: String): String {
    val typedValue = TypedValue()
    val found = fragment.requireActivity().theme.resolveAttribute(attr, typedValue, true)
    return if (found) typedValue.string?.toString() ?: default else default
}
