/*
 * Stand-in for koi's toast (the served koi 0.5.4 knows only android.app and android.support Fragments),
 * written from the app's calls: a short toast from an androidx Fragment; nothing if it is not attached.
 */
@file:JvmName("KoiToast")

package com.mcxiaoke.koi.ext

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.toast(message: CharSequence) {
    context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
}
