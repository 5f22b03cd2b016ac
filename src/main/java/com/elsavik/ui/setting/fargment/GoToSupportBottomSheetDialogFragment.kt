/*
 * Shows a bottom sheet with a close button, a support button and a cancel button. The optional
 * supportListener runs only from the support button, and it runs before the sheet is dismissed.
 * Close and cancel only dismiss the sheet.
 */
package com.elsavik.ui.setting.fargment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.google.android.material.button.MaterialButton
import com.elsavik.R
import com.elsavik.ui.product.fragment.audio.RoundBottomSheetDialogFragment

class GoToSupportBottomSheetDialogFragment(
    var supportListener: (() -> Unit)? = null
): RoundBottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_dialog_fragment_go_to_support, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // By this point, this.view holds the layout returned from onCreateView. Each lookup is
        // null-safe, so a missing id leaves that button without a handler instead of throwing.
        this.view?.findViewById<ImageButton>(R.id.img_button_close)?.setOnClickListener {
            dismiss()
        }
        this.view?.findViewById<MaterialButton>(R.id.button_support)?.setOnClickListener {
            supportListener?.invoke()
            dismiss()
        }
        this.view?.findViewById<MaterialButton>(R.id.button_cancel)?.setOnClickListener {
            dismiss()
        }
    }
}
