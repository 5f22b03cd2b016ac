package com.elsavik.utils

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * A description that starts collapsed to a few lines, ending in an ellipsis; expand() shows all of
 * it and collapse() folds it again.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        collapse()
    }

    fun collapse() {
        maxLines = COLLAPSED_MAX_LINES
        ellipsize = TextUtils.TruncateAt.END
    }

    fun expand() {
        maxLines = Int.MAX_VALUE
        ellipsize = null
    }

    companion object {
        private const val COLLAPSED_MAX_LINES = 4
    }
}
