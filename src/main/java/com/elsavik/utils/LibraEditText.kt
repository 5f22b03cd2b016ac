/*
 * Compound view that wraps a search auto-complete field and a clear button, configured from XML
 * attributes. The two-argument constructor inflates the layout, reads colors, drawables, padding
 * and text appearance from the styled attributes, and wires the listeners; after that, setAdapter
 * and setState can be called from outside. Focus swaps the field's background between a focused
 * and a regular drawable. Each text edit forces the IN_PROGRESS text color and shows or hides the
 * clear button, with matching padding, depending on whether the text is empty. Tapping the clear
 * button empties the field, which runs the same text listener.
 */
package com.elsavik.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsavik.R
import com.elsavik.ui.product.adapter.SearchAutoCompleteAdapter
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.textColor

/**
 * Only the two-argument constructor inflates the layout and sets searchView; the other constructors leave searchView
 * null, so every call on it does nothing.
 */
class LibraEditText : ConstraintLayout {

    private var attrs: AttributeSet? = null
    private var defStyleAttr = 0



    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        inflate(context, R.layout.libra_auto_complete_text_view, this)
        // Attributes are read by raw position in the R.styleable.LibraEditText array rather than
        // by generated constants, so each index must match that array's order; missing attributes
        // fall back to the colorAccent, padding_tiny or textSubjectAppearance2 defaults.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LibraEditText)

        val editTextString = typedArray.getString(12)
        val hintText = typedArray.getString(7)
        val hintTextColor = typedArray.getColor(
            8,
            resources.getColor(R.color.colorAccent)
        )
        val focusColor = typedArray.getColor(
            1,
            resources.getColor(R.color.colorAccent)
        )
        val textColor = typedArray.getColor(
            2,
            resources.getColor(R.color.colorAccent)
        )
        val background = typedArray.getColor(
            6,
            resources.getColor(R.color.colorAccent)
        )
        val clearImgColor = typedArray.getColor(
            9,
            resources.getColor(R.color.colorAccent)
        )
        val searchImgColor = typedArray.getColor(
            10,
            resources.getColor(R.color.colorAccent)
        )
        val cursorColor = typedArray.getDrawable(3)
        val clearImg = typedArray.getDrawable(5)
        val drawablePadding = typedArray.getDimension(
            4,
            resources.getDimension(R.dimen.padding_tiny)
        )
        val backGroundDrawable = typedArray.getDrawable(0)
        val textAppearance = typedArray.getResourceId(
            11,
            R.style.textSubjectAppearance2
        )

        // Property initializers run before this body, so searchView assigned here is not overwritten.
        searchView = findViewById(R.id.searchView)
        var imgClear = findViewById<ImageButton>(R.id.img_clear)




        searchView?.setText(editTextString)
        searchView?.textColor = textColor
        searchView?.setHint(hintText)
        searchView?.hintTextColor = hintTextColor
        searchView?.compoundDrawablePadding = drawablePadding.toInt()
        // Removes the default background, so the field has none until the focus listener below
        // first runs.
        searchView?.background = null
        // adapter is still null here because setAdapter can only be called after construction;
        // setAdapter applies it to searchView later.
        searchView?.setAdapter(adapter)
        searchView?.setTextAppearance(textAppearance)
        searchView?.onFocusChangeListener =
            OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    searchView?.background=resources.getDrawable(R.drawable.edit_text_focused)
                }
                else {
                    searchView?.background=resources.getDrawable(R.drawable.edit_text_regular)
                }
            }

        searchView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Any edit, including clearing, resets the text color to black through setState.
                setState(STATE.IN_PROGRESS)

                // Non-empty text shows the clear button and uses the wider start padding that
                // leaves room for it; empty text hides the button and uses the narrower padding,
                // while the end padding stays the same.
                if (editable.toString().isNotEmpty()) {
                    imgClear.visibility = View.VISIBLE
                    searchView?.setPadding(
                        resources.getDimension(R.dimen.edit_search_padding_with_drawable).toInt(),
                        0,
                        resources.getDimension(R.dimen.padding_above_small).toInt(),
                        0
                    )
                } else {
                    imgClear.visibility = View.GONE
                    searchView?.setPadding(
                        resources.getDimension(R.dimen.edit_search_padding_without_padding).toInt(),
                        0,resources.getDimension(R.dimen.padding_above_small).toInt(),
                        0
                    )
                }
            }
        })
        // Places clearImg as the end compound drawable; a null drawable leaves that side empty.
        searchView?.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            clearImg,
            null
        )

        // Setting empty text fires afterTextChanged, which hides this button again.
        imgClear?.setOnClickListener { searchView?.setText("") }

        // A TypedArray must not be read after recycle, so every attribute read comes before this.
        typedArray.recycle()
    }


    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {


    }

    var searchView: SearchAutoCompleteTextView? = null
    private var adapter: SearchAutoCompleteAdapter? = null

    /**
     * Keeps the adapter and applies it to searchView if that exists; without a searchView it is
     * only stored.
     */
    fun setAdapter(adapter: SearchAutoCompleteAdapter) {
        this.adapter = adapter
        searchView?.setAdapter(adapter)
    }

    /**
     * FOCUSED falls to the empty branch and leaves the color unchanged; IN_PROGRESS and CONTAINED
     * both give black.
     */
    fun setState(state: STATE) {
        when (state) {
            STATE.DEFAULT -> {
                searchView?.textColor = resources.getColor(R.color.colorAccentMedium)

            }
            STATE.LOADING -> {
                searchView?.textColor= resources.getColor(R.color.colorAccent)

            }
            LibraEditText.STATE.IN_PROGRESS -> {
                searchView?.textColor= resources.getColor(R.color.colorBlack)

            }
            LibraEditText.STATE.CONTAINED -> {
                searchView?.textColor= resources.getColor(R.color.colorBlack)
            }
            else -> {}
        }
    }

    enum class STATE {
        DEFAULT, FOCUSED, IN_PROGRESS, LOADING, CONTAINED
    }
}
