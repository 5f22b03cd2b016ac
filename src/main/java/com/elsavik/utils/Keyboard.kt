package com.elsavik.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard shown for the window that holds view.
 */
fun Fragment.hideKeyboard(view: View) {
    val inputMethodManager =
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

// A plain-function form; the JVM name keeps it apart from the extension of the same signature.
@JvmName("hideKeyboardOf")
fun hideKeyboard(fragment: Fragment, view: View) = fragment.hideKeyboard(view)

/**
 * Focuses view and opens the soft keyboard for it.
 */
fun Fragment.showKeyboard(view: View) {
    view.requestFocus()
    val inputMethodManager =
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOf")
fun showKeyboard(fragment: Fragment, view: View) = fragment.showKeyboard(view)
