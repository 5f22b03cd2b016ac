/*
 * Shows a rounded logout confirmation sheet with three buttons connected in onViewCreated. Close
 * and cancel both dismiss the sheet, while logout hands control to whatever listener was set.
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

/**
 * Asks to confirm the logout. The confirm button only calls the listener; the caller dismisses the
 * sheet.
 */
class LogoutBottomSheetDialogFragment : RoundBottomSheetDialogFragment() {

    /**
     * Stays null until setLogoutListener is called; until then a tap on logout does nothing.
     */
    private var logoutListener: (() -> Unit)? = null

    /**
     * The listener is read at tap time, so it may be set at any point before the tap.
     */
    fun setLogoutListener(listener: () -> Unit) {
        logoutListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_dialog_fragment_logout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageButton>(R.id.img_button_close)?.setOnClickListener {
            dismiss()
        }
        view.findViewById<MaterialButton>(R.id.button_cancel)?.setOnClickListener {
            dismiss()
        }
        view.findViewById<MaterialButton>(R.id.button_logout)?.setOnClickListener {
            logoutListener?.invoke()
        }
    }
}
