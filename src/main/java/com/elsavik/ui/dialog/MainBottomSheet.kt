/*
 * Hosts a layout resource, given by id, as a floating bottom sheet that opens at full display
 * height and closes its fragment when dragged out of view. onCreate sets the floating theme.
 * onCreateDialog then inflates the layout into the BottomSheetDialog, stores its behavior in
 * bottomSheetBehavior and wires the hide callback.
 */
package com.elsavik.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsavik.R
import org.jetbrains.anko.windowManager

open class MainBottomSheet constructor(
    var layout: Int
) : BottomSheetDialogFragment() {

    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before the base onCreate runs and before the dialog is created,
        // since DialogFragment applies it while building the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFloatingTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).run {

                val bottomSheetView = View.inflate(this@MainBottomSheet.context, layout, null)
                setContentView(bottomSheetView)

                // The behavior sits on the sheet container that setContentView wraps around the
                // inflated view, so it is looked up on the parent; BottomSheetBehavior.from throws
                // for a view without one.
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView.parent as View)

                // A peek height equal to the whole display height makes the sheet open fully
                // rather than partly.
                bottomSheetBehavior?.peekHeight = getWindowHeight(bottomSheetView)

                bottomSheetBehavior?.setBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                            // Without this, hiding the sheet by dragging would leave the fragment
                            // attached with nothing visible.
                            this@MainBottomSheet.dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }
    }

    private fun hideAppBar(view: View) {
        val params = view.layoutParams
        params.height = 0
        view.layoutParams = params
    }

    private fun showView(view: View, size: Int) {
        val params = view.layoutParams
        params.height = size
        view.layoutParams = params
    }

    private fun getActionBarSize(): Int? {
        val styledAttributes = context?.theme?.obtainStyledAttributes(
            intArrayOf(android.R.attr.actionBarSize)
        )
        // Gives null when the fragment has no context and 0 when the theme lacks the attribute.
        return styledAttributes?.getDimension(0, 0f)?.toInt()
    }

    private fun getWindowHeight(view: View): Int {
        // Full height of the default display, in pixels
        val displayMetrics = DisplayMetrics()
        context?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }
}
