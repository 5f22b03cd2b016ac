/*
 * Bottom sheet offering three avatar actions, each reported to the caller-supplied callback as an
 * int code after the sheet is dismissed; the close button only dismisses. The callback lives in a
 * constructor field, so it is not restored when the system recreates the fragment.
 */
package com.elsavik.ui.product.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.google.android.material.button.MaterialButton
import com.elsavik.R
import com.elsavik.ui.product.fragment.audio.RoundBottomSheetDialogFragment

class ChooseAvatarBottomSheetFragment (var onClickTypeImage: ((Int)->Unit)? = null ): RoundBottomSheetDialogFragment() {


    companion object{
        /**
         * The codes are 0, 1 and 3, and no button here sends 2.
         */
        const val TYPE_TAKE_IMAGE = 0
        const val TYPE_CHOOSE_IMAGE = 1
        const val TYPE_SEE_IMAGE = 3

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its listener: it closes, as a pick would reach
        // no one.
        if (onClickTypeImage == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the returned view becomes this.view, which onViewCreated
        // searches for the buttons.
        return inflater.inflate(R.layout.bottom_sheet_fragment_choose_avatar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing button makes findViewById return null, and the safe call then skips wiring it.
        this.view?.findViewById<MaterialButton>(R.id.text_choose_avatar).apply {
            this?.setOnClickListener {
                // Dismisses first, then reports the choice; a null callback just closes the sheet.
                dismiss()
                onClickTypeImage?.invoke(TYPE_CHOOSE_IMAGE)
            }
        }

        this.view?.findViewById<MaterialButton>(R.id.text_take_avatar).apply {
            this?.setOnClickListener {
                dismiss()
                onClickTypeImage?.invoke(TYPE_TAKE_IMAGE)
            }
        }

        this.view?.findViewById<MaterialButton>(R.id.text_see_avatar).apply {
            this?.setOnClickListener {
                dismiss()
                onClickTypeImage?.invoke(TYPE_SEE_IMAGE)
            }
        }


        this.view?.findViewById<ImageButton>(R.id.img_button_close).apply {
            this?.setOnClickListener {
                dismiss()

            }
        }
    }


}
