/*
 * Confirmation sheet for removing a product from the library. The title names productName, and the
 * close and cancel buttons only dismiss the sheet. The confirm button calls removeProductListener
 * and then dismisses. The sheet removes nothing itself; the caller does the removal in the
 * listener.
 */
package com.elsavik.ui.product.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.elsavik.R
import com.elsavik.ui.product.fragment.audio.RoundBottomSheetDialogFragment

/**
 * With the defaults, the system can recreate the sheet without arguments. A recreated sheet has no
 * listener, and onCreate then closes it.
 */
class RemoveFromLibraryBottomSheetFragment(
    var productName: String = "",
    var removeProductListener: (() -> Unit)? = null
) :
    RoundBottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its listener: it closes, as a pick would reach
        // no one.
        if (removeProductListener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_fragment_remove_from_library, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // productName is passed as the format argument of remove_from_library.
        requireView().findViewById<TextView>(R.id.text_title)?.text =
            resources.getString(R.string.remove_from_library, productName)
        requireView().findViewById<ImageButton>(R.id.img_button_close)?.setOnClickListener {
            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.button_cancel)?.setOnClickListener {
            dismiss()
        }

        // The listener is invoked before dismiss, so the caller's removal starts while the sheet
        // is still attached.
        requireView().findViewById<MaterialButton>(R.id.button_confirm)?.setOnClickListener {
            removeProductListener?.invoke()
            dismiss()
        }
    }
}
