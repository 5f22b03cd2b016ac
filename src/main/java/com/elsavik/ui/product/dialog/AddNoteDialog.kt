/*
 * Shows a plain dialog for editing a note, starting from the given text. Tapping save passes the
 * edited text to onClickListener and closes the dialog. The close button only dismisses.
 */
package com.elsavik.ui.product.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.EditText
import android.widget.ImageButton

import androidx.appcompat.widget.AppCompatButton

import com.elsavik.R

class AddNoteDialog(context: Context,
                    var note: String,
                    var onClickListener: ((String) -> Unit)? = null): Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_add_note)
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        findViewById<EditText>(R.id.edit_note).setText(note)
        findViewById<AppCompatButton>(R.id.button_save).setOnClickListener {
            onClickListener?.invoke(findViewById<EditText>(R.id.edit_note).text.toString())
            this.dismiss()
        }

        findViewById<ImageButton>(R.id.img_button_close).setOnClickListener {
            this.dismiss()
        }
    }
}
