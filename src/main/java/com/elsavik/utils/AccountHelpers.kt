package com.elsavik.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.util.Patterns
import android.widget.EditText
import androidx.annotation.AttrRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.elsavik.ui.dialog.ErrorDialog

// Helpers of the account screens (sign-in, profile, goals).

/**
 * Whether the field holds a well-formed e-mail address.
 */
fun isValidEmail(editText: EditText): Boolean =
    Patterns.EMAIL_ADDRESS.matcher(editText.text?.toString() ?: "").matches()

/**
 * The colour a theme attribute of the fragment's context resolves to, or default ("#rrggbb").
 */
fun getAttrColor(fragment: Fragment, @AttrRes attr: Int, default: String): Int =
    fragment.requireContext().getAttrColor(attr, default)

/**
 * Whether the fragment's app holds permission; an empty permission (none asked for) counts as held.
 */
fun checkRequiredPermission(fragment: Fragment, permission: String): Boolean =
    permission.isEmpty() ||
        ContextCompat.checkSelfPermission(fragment.requireContext(), permission) ==
        PackageManager.PERMISSION_GRANTED

/**
 * Shows an error dialog in the given layout: action runs on its OK button, secondAction on its
 * cancel button (layouts that have one).
 */
fun showErrorDialog(
    activity: Activity,
    title: String,
    content: String,
    cancelable: Boolean,
    @LayoutRes layout: Int,
    action: (() -> Unit)? = null,
    secondAction: (() -> Unit)? = null
) {
    ErrorDialog(activity, title, content, action, cancelable, layout, secondAction).show()
}
