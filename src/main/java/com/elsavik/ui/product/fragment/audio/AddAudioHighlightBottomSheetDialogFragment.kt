/*
 * Shows a bottom sheet that confirms adding a highlight at a point in an audio title, or opens the
 * list of all notes instead. The caller passes the time, chapter name and both callbacks as
 * constructor properties, which live only on this instance. Each button runs its callback, if one
 * is set, and then closes the sheet.
 */
package com.elsavik.ui.product.fragment.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.elsavik.R
import com.elsavik.utils.GoalCalculator

class AddAudioHighlightBottomSheetDialogFragment(
    var time: Long? = null,
    var chapterName: String? = null,
    var onSaveClickListener: (() -> Unit)? = null,
    var onShowAllClickListener: (() -> Unit)? = null
) : RoundBottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its listener: it closes, as a pick would reach
        // no one.
        if (onSaveClickListener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_fragment_add_audio_highlight, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The time and chapter texts are set only when a time is given; otherwise both views keep
        // their layout text. The Long is narrowed to Int before formatting.
        time?.let {
            view?.findViewById<TextView>(R.id.text_time)?.text =
                resources.getString(R.string.time_of_highlight, GoalCalculator.convertSecondTo3PartHour(it.toInt()))
            view?.findViewById<TextView>(R.id.text_chapter)?.text = chapterName ?: ""
        }

        view?.findViewById<MaterialButton>(R.id.button_confirm)?.setOnClickListener {
            // The callback runs before dismiss, while the fragment is still attached.
            onSaveClickListener?.invoke()
            this.dismiss()
        }
        view?.findViewById<MaterialButton>(R.id.button_show_all_notes)?.setOnClickListener {
            onShowAllClickListener?.invoke()
            this.dismiss()
        }
    }
}
