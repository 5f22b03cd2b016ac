/*
 * Carries a product's review summary from JSON alongside comment, title and userRating. Those
 * three fields have no @SerializedName or @Expose, so a Gson built to require @Expose skips them.
 * @Parcelize generates the parceling.
 */
package com.elsavik.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductReview(
    @SerializedName("allowCustomerReviews") @Expose var allowCustomerReviews: Boolean? = null,
    @SerializedName("averageRating") @Expose var averageRating: Double? = null,
    @SerializedName("productId") @Expose var productId: String? = null,
    @SerializedName("ratingSum") @Expose var ratingSum: Int? = null,
    @SerializedName("totalReviews") @Expose var totalReviews: Int? = null,

    var comment: String = "",
    var title: String = "",
    var userRating: Float = 0.0f
) : Parcelable
