/*
 * Shows a non-cancellable progress dialog with an optional title and keeps one dialog for the life
 * of this object. show inflates a fresh layout on each call and swaps it into that dialog. cancel,
 * hide and isShowing first check whether show has run, so before then they do nothing or return
 * false.
 */
package com.elsavik.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.elsavik.R

class CustomProgressDialog {

    /**
     * A dialog that ignores back-press and outside-touch dismissal, has a transparent root
     * background, and consumes the system window insets so its content receives none.
     */
    class CustomDialog(context: Context) : Dialog(context) {

        init {
            setCancelable(false)
            window?.decorView?.rootView?.setBackgroundResource(android.R.color.transparent)
            window?.decorView?.setOnApplyWindowInsetsListener { _, insets ->
                return@setOnApplyWindowInsetsListener insets.consumeSystemWindowInsets()
            }
        }
    }

    lateinit var dialog: CustomDialog

    /**
     * JvmOverloads lets Java callers leave out the title. The context must be an Activity or the
     * cast throws. The dialog keeps the context from the first call, even when later calls pass a
     * different one.
     */
    @JvmOverloads
    fun show(context: Context, title: CharSequence? = null): Dialog? {
        val inflater = (context as Activity).layoutInflater
        val view: View = inflater.inflate(R.layout.progress_dialog_view, null)

        // A null or empty title hides the whole text group rather than showing a blank label.
        if (title.isNullOrEmpty()) {
            view.findViewById<Group>(R.id.gp_progress_text).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.text_wait).text = title
            view.findViewById<Group>(R.id.gp_progress_text).visibility = View.VISIBLE
        }

        // The dialog is created on the first call only; each call gives it this call's view.
        if (!::dialog.isInitialized) {
            dialog = CustomDialog(context)
        }
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }


    fun cancel() {
        if (::dialog.isInitialized) {
            dialog.cancel()
        }
    }

    /**
     * Hides the dialog without cancelling it. Does nothing if show() was never called.
     */
    fun hide() {
        if (::dialog.isInitialized) {
            dialog.hide()
        }
    }

    fun isShowing(): Boolean {
        return ::dialog.isInitialized && dialog.isShowing
    }

    private fun setColorFilter(drawable: Drawable, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }
}
