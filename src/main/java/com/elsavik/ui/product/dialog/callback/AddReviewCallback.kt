/*
 * Parcelable listener that is handed each Review passed to addedReview.
 */
package com.elsavik.ui.product.dialog.callback

import android.os.Parcelable
import com.elsavik.model.Review

interface AddReviewCallback: Parcelable {
    fun addedReview(review: Review)
}
