/*
 * Shows a title and an HTML description in a rounded bottom sheet with a close button. The three
 * constructor values are written to the saved state and read back in onViewCreated. This is needed
 * because a sheet the system recreates is built with the default constructor and would otherwise
 * show empty text.
 */
package com.elsavik.ui.product.fragment

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import com.elsavik.R
import com.elsavik.ui.product.fragment.audio.RoundBottomSheetDialogFragment

/**
 * The whole description of a product (its HTML rendered), opened from "read more" on the product
 * pages. lineCount is how many lines the page showed of it.
 */
class ProductDescriptionBottomSheetFragment(
    var title: String = "",
    var description: String = "",
    var lineCount: Int = 0
) : RoundBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.bottom_sheet_fragment_product_description, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A recreated sheet starts with the defaults "" and 0, so the values the caller set are
        // kept here.
        outState.putString("title", title)
        outState.putString("description", description)
        outState.putInt("lineCount", lineCount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            title = it.getString("title") ?: title
            description = it.getString("description") ?: description
            lineCount = it.getInt("lineCount", lineCount)
        }
        view.findViewById<TextView>(R.id.text_title)?.text = title
        view.findViewById<TextView>(R.id.text_description)?.apply {
            // From Android N the compact mode is passed; older releases only have the one-argument
            // call.
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT)
            else Html.fromHtml(description)
            // The text never takes fewer lines than the page showed: lineCount 4 keeps a four-line
            // height even for a one-line description, and 0 sets no minimum.
            minLines = lineCount
        }
        view.findViewById<ImageButton>(R.id.img_button_close)?.setOnClickListener { dismiss() }
    }
}
