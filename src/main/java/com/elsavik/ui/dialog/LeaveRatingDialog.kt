/*
 * Collects a product review in a dialog whose rating bar starts at the rating passed in. Save
 * builds a ProductReview from the bar's current rating and the two text fields, passes it to
 * onClickListener and closes. The close button dismisses without building a review.
 */
package com.elsavik.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatButton
import com.elsavik.R
import com.elsavik.model.ProductReview

class LeaveRatingDialog constructor(
    context: Context,
    var rating: Float = 0.0f,
    var onClickListener: ((ProductReview) -> Unit)? = null
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_leave_reating)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        findViewById<RatingBar>(R.id.rate_bar_book).rating = rating

        findViewById<AppCompatButton>(R.id.button_save).setOnClickListener {
            // This local shadows the rating property, so the review gets whatever the user left on
            // the bar, and the property itself is left as it was.
            val rating = findViewById<RatingBar>(R.id.rate_bar_book).rating
            val description = findViewById<EditText>(R.id.edit_description).text.toString()
            val name = findViewById<EditText>(R.id.edit_name).text.toString()

            // The name field fills title and the description field fills comment; an untouched
            // field gives an empty string.
            onClickListener?.invoke(ProductReview(comment = description, title = name, userRating = rating))
            dismiss()
        }

        findViewById<ImageButton>(R.id.img_button_close).setOnClickListener {
            dismiss()
        }
    }
}
