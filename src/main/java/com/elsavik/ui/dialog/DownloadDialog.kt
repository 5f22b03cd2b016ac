/*
 * Shows a download progress dialog with a cancel button over a transparent window.
 */
package com.elsavik.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.elsavik.R

open class DownloadDialog(context: Context, private val title: String, private val content: String,onClickListener: (()-> Unit)? = null)
    : Dialog(context, R.style.DialogStyle) {
    /**
     * Mutable, so a cancel action can be attached after construction; the click handler reads it
     * at click time.
     */
    var onClickListener: (() -> Unit)? = onClickListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_download_ncg)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<TextView>(R.id.downloadName)?.text = "در حال دانلود $title"
        // Cancel runs the listener before dismissing, so the listener runs while the dialog is
        // still showing.
        findViewById<MaterialButton>(R.id.button_cancel)?.setOnClickListener {
            this.onClickListener?.invoke()
            dismiss()
        }
    }

    /**
     * Writes the value unchanged to both the label and the progress bar; for example, 42 shows
     * "42%". No range check is made here.
     */
    fun updateDialog(percent: Int) {
        findViewById<TextView>(R.id.downloadPercent)?.text = "$percent%"
        findViewById<ProgressBar>(R.id.downloadProgess)?.progress = percent
    }
}
