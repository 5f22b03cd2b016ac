/*
 * Shows a rounded bottom sheet for editing the note and colour of an EPUB highlight, then hands
 * both back through onClickSave. The caller supplies the highlight, the starting note text and the
 * save lambda. The radio group drives both the tint of the sheet and the colour that is reported.
 * Three helpers keep one five-colour palette in step: one maps a button id to a hex string for
 * tinting, one maps it to the packed int passed on save, and one maps such an int back to a button
 * id, so a saved colour reopens on the same button.
 */
package com.elsavik.ui.product.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.elsavik.R
import com.elsavik.ui.product.fragment.audio.RoundBottomSheetDialogFragment
import com.elsavik.utils.hideKeyboard

import org.jetbrains.anko.sdk25.coroutines.onCheckedChange
import org.readium.r2.navigator.epub.Highlight

class AddEpubNoteBottomSheetDialogFragment(
    var highlight: Highlight? = null,
    var note: String = "",
    var onClickSave: ((Int, String) -> Unit)? = null
) : RoundBottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its listener: it closes, as a pick would reach
        // no one.
        if (onClickSave == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_dialog_fragment_add_note, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(R.id.text_note)?.setText(note)

        // Registered before the check calls below, so the starting selection also tints the
        // background and note field.
        view.findViewById<RadioGroup>(R.id.rg_color)?.onCheckedChange { _, checkedId ->
            view.findViewById<ConstraintLayout>(R.id.cnl_background).backgroundTintList = ColorStateList.valueOf(Color.parseColor(getSelectedColor(checkedId)))
            view.findViewById<EditText>(R.id.text_note).backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(getSelectedColor(checkedId)))
        }

        view.findViewById<RadioGroup>(R.id.rg_color)?.check(when(highlight?.color?.toString()) {
            "#f9ef7d" -> R.id.yellow
            "#adf77b" -> R.id.green
            "#7cc6f7" -> R.id.blue
            "#f77c7c" -> R.id.red
            "#b699ff" -> R.id.purple
            else -> R.id.blue
        })

        // Selects the button whose packed colour equals the highlight's colour. With no highlight
        // the value is 0, which matches no entry, because Color.rgb always sets alpha to 255, so
        // blue is selected.
        view.findViewById<RadioGroup>(R.id.rg_color)?.check(getSelectedRgbColorString(highlight?.color ?: 0))

        view.findViewById<TextView>(R.id.text_title)?.setOnClickListener {
            // Save runs from the title view: it hides the keyboard, reports the checked colour as
            // an int and the note text (an empty string if the field is missing), then closes the
            // sheet.
            hideKeyboard(view.findViewById<TextView>(R.id.text_title))
            onClickSave?.invoke(getSelectedRgbColor(view.findViewById<RadioGroup>(R.id.rg_color).checkedRadioButtonId),
                view.findViewById<EditText>(R.id.text_note)?.text?.toString() ?: "")
            dismiss()
        }

        view.findViewById<ImageButton>(R.id.img_button_close)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Hex form of the palette, used only for tinting through Color.parseColor; any other id falls
     * back to blue, for example -1 gives "#7cc6f7".
     */
    fun getSelectedColor(checkedId: Int): String = when(checkedId) {
        R.id.yellow -> "#f9ef7d"
        R.id.green -> "#adf77b"
        R.id.blue -> "#7cc6f7"
        R.id.red -> "#f77c7c"
        R.id.purple -> "#b699ff"
        else -> "#7cc6f7"
    }

    /**
     * Packed-int form of the same palette, so each entry matches its hex string: red is
     * Color.rgb(247, 124, 124), which is 0xFFF77C7C, the same colour as "#f77c7c" at full alpha.
     */
    fun getSelectedRgbColor(checkedId: Int): Int = when(checkedId) {
        R.id.yellow -> Color.rgb(249, 239, 125)
        R.id.green -> Color.rgb(173, 247, 123)
        R.id.blue -> Color.rgb(124, 198, 247)
        R.id.red -> Color.rgb(247, 124, 124)
        R.id.purple -> Color.rgb(182, 153, 255)
        else -> Color.rgb(124, 198, 247)
    }

    // Maps a highlight color value to the id of its radio button
    fun getSelectedRgbColorString(checkedId: Int): Int {
        // Blue stays the result for any value outside the palette, including the same colours
        // stored with a different alpha.
        var id = R.id.blue
        when(checkedId) {
            Color.rgb(249, 239, 125) -> id = R.id.yellow
            Color.rgb(173, 247, 123) -> id = R.id.green
            Color.rgb(124, 198, 247) -> id = R.id.blue
            Color.rgb(247, 124, 124) -> id = R.id.red
            Color.rgb(182, 153, 255) -> id = R.id.purple
        }

        return id
    }
}
