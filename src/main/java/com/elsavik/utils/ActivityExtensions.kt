package com.elsavik.utils

import android.app.Activity

import com.elsavik.R
import com.elsavik.model.ErrorResponseModel
import com.elsavik.ui.dialog.ErrorDialog

/**
 * Shows the first message of a server error in the error dialog.
 */
fun Activity.showErrorDialog(error: ErrorResponseModel?) {
    ErrorDialog(
        this,
        getString(R.string.error),
        error?.resultMessages?.firstOrNull()?.message
    ).show()
}
