/*
 * Base for bottom sheet dialogs that applies the theme passed at construction and closes the
 * dialog when the sheet is dragged to the hidden state.
 */
package com.elsavik.ui.product.fragment.audio

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsavik.R
import com.elsavik.utils.DaggerBottomSheetDialogFragment

open class DaggerRoundBottomSheetDialogFragment(var style: Int = R.style.BottomSheetDialogTheme) : DaggerBottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before onCreateDialog, so the theme read at the dialog's construction
        // is this style.
        setStyle(STYLE_NORMAL, style)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The behavior callback is attached each time the dialog is shown.
        dialog.setOnShowListener {
            val behavior: BottomSheetBehavior<*> = dialog.behavior
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Close the dialog once the sheet has been swiped away
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dialog.dismiss()
                    }
                }

                // Sliding needs no reaction; only the state change matters here.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        return dialog
    }

}
