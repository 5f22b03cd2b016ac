package com.elsavik.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One autocomplete suggestion: a product ("Product") or an author ("Authority"), by type.
 */
data class Filter(
    @Expose @SerializedName("id") var id: String?,
    @Expose @SerializedName("label") var label: String?,
    @Expose @SerializedName("name") var name: String?,
    @Expose @SerializedName("type") var type: String?,
    @Expose @SerializedName("description") var description: String?,
    @Expose @SerializedName("imageUrl") var imageUrl: String?
)
