/*
 * Shows a title and a detail message with an OK button, plus a cancel button for the cancelable
 * layout. It is styled with DialogStyle on a transparent window.
 */
package com.elsavik.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.elsavik.R

class ErrorDialog(
    context: Context,
    private val title: String,
    private val content: String? = "",
    var onClickListener: (() -> Unit)? = null,
    var cancellable: Boolean = true,
    var layout: Int = R.layout.dialog_error,
    var onCancelClickListener: (() -> Unit)? = null
) : Dialog(context, R.style.DialogStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layout)
        setCancelable(cancellable)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The layout in use must contain text_title, text_detail_success and button_ok, because
        // these lookups are not null-checked.
        findViewById<TextView>(R.id.text_title).text = title
        findViewById<TextView>(R.id.text_detail_success).text = content
        findViewById<MaterialButton>(R.id.button_ok).setOnClickListener {
            onClickListener?.invoke()
            // When the dialog is not cancellable, neither back nor OK closes it, so the listener
            // or the caller must dismiss it.
            if (cancellable) {
                dismiss()
            }
        }

        // Only this layout gets a cancel button, and it is hidden when the dialog is not
        // cancellable.
        if (layout == R.layout.dialog_error_canelable) {
            if (!cancellable) {
                findViewById<Button>(R.id.button_cancel).visibility = View.GONE
            }
            findViewById<Button>(R.id.button_cancel)?.setOnClickListener {
                onCancelClickListener?.invoke()
                if (cancellable) {
                    dismiss()
                }
            }
        }
    }
}
