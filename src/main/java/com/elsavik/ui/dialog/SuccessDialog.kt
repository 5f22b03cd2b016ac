/*
 * Shows a title and a message in a borderless dialog with a transparent background and a single OK
 * button, which runs onClickListener, if one is set, and then closes.
 */
package com.elsavik.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.elsavik.R

class SuccessDialog constructor(
    context: Context,
    private var title: String,
    private var content: String,
    var onClickListener: (() -> Unit)? = null
) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_success)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        findViewById<TextView>(R.id.text_title).text = title

        findViewById<TextView>(R.id.text_detail_success).text = content

        // The listener runs before dismiss, so it is called while the dialog is still showing;
        // with no listener, OK only closes the dialog.
        findViewById<MaterialButton>(R.id.button_ok).setOnClickListener {
            onClickListener?.invoke()
            dismiss()
        }
    }
}
