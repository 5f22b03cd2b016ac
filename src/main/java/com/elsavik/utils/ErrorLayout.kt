package com.elsavik.utils

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.elsavik.R

/**
 * The error layout is layout_error_retry, included in the fragment's own layout: a message and a
 * retry button over the screen. A layout without it shows nothing.
 */
fun Fragment.showErrorLayout(message: String, retryFunction: (() -> Unit)? = null) {
    val errorLayout = view?.findViewById<View>(R.id.layout_error_retry) ?: return
    errorLayout.findViewById<TextView>(R.id.text_error_retry)?.text = message
    errorLayout.findViewById<View>(R.id.button_error_retry)?.setOnClickListener {
        retryFunction?.invoke()
    }
    errorLayout.visibility = View.VISIBLE
}

fun Fragment.hideErrorLayout() {
    view?.findViewById<View>(R.id.layout_error_retry)?.visibility = View.GONE
}

// A plain-function form; the JVM name keeps it apart from the extension of the same signature.
@JvmName("hideErrorLayoutOf")
fun hideErrorLayout(fragment: Fragment) = fragment.hideErrorLayout()

fun Fragment.errorLayoutIsShow(): Boolean {
    return view?.findViewById<View>(R.id.layout_error_retry)?.visibility == View.VISIBLE
}
