/*
 * Holds the reviews that Gson reads from the productReviews JSON key, so the property name differs
 * from the key, and the list may be null.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.Review

class ReviewResponseBody (
    @Expose
    @SerializedName("productReviews")
    var reviews: ArrayList<Review>?
)
