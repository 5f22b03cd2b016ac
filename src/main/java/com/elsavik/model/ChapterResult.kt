package com.elsavik.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * To get chapters details
 */
class ChapterResult(
    @Expose
    @SerializedName("productId")
    val productId: String,
    @Expose
    @SerializedName("chapters")
    val chapters: ArrayList<Chapter>
)
