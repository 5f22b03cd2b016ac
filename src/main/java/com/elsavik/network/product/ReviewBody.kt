/*
 * Carries the JSON fields of a product review request: title, text, rating, a review id with a
 * helpful flag, and paging values. Each of these defaults to null, while the four app instance and
 * device fields have no default.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Since those required parameters come last, a caller that skips any defaulted field must pass the
 * rest by name, for example appInstanceId = id.
 */
class ReviewBody(
    @Expose
    @SerializedName("productId")
    var productId: String? = null,
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("reviewText")
    var reviewText: String? = null,
    @Expose
    @SerializedName("rating")
    var rating: Int? = null,
    @Expose
    @SerializedName("productReviewId")
    var productReviewId: String? = null,
    @Expose
    @SerializedName("wasHelpful")
    var wasHelpful: Boolean? = null,
    @Expose
    @SerializedName("pageSize")
    var pageSize: Int? = null,
    @Expose
    @SerializedName("pageIndex")
    var pageIndex: Int? = null,
    @Expose
    @SerializedName("appInstanceId")
    val appInstanceId: String,
    @Expose
    @SerializedName("deviceModel")
    val deviceModel: String,
    @Expose
    @SerializedName("osName")
    val osName: String,
    @Expose
    @SerializedName("osVersion")
    val osVersion: String
)
