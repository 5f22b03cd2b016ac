/*
 * Provides a bottom-sheet dialog fragment whose theme is given in the constructor, and which
 * closes its dialog once the sheet is swiped fully hidden. onCreate applies the style first, then
 * onCreateDialog builds the dialog with the resulting theme.
 */
package com.elsavik.ui.product.fragment.audio

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsavik.R

open class RoundBottomSheetDialogFragment(
    var style: Int = R.style.BottomSheetDialogTheme,
) : BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateDialog, because the `theme` read there returns the style
        // set here.
        setStyle(DialogFragment.STYLE_NORMAL, style)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet callback is attached when the dialog shows, and it replaces any callback set
        // earlier on the behavior.
        dialog.setOnShowListener {
            dialog.behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // A sheet dragged down to STATE_HIDDEN dismisses the whole dialog, so the
                    // fragment closes with it.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dialog.dismiss()
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        return dialog
    }
}
