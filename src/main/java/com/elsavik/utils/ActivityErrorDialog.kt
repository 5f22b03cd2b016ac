package com.elsavik.utils

import android.app.Activity

import com.elsavik.R
import com.elsavik.model.ErrorResponseModel
import com.elsavik.ui.dialog.ErrorDialog

/**
 * The error dialog with a title and a message, from an activity.
 */
fun Activity.showErrorDialog(title: String, content: String) {
    ErrorDialog(this, title, content).show()
}

/**
 * The first message of a server error in the error dialog, whose button runs onClickListener.
 */
fun Activity.showErrorDialog(
    error: ErrorResponseModel?,
    cancelable: Boolean = true,
    onClickListener: (() -> Unit)?
) {
    ErrorDialog(
        this,
        getString(R.string.error),
        error?.resultMessages?.firstOrNull()?.message,
        onClickListener,
        cancelable
    ).show()
}
