/*
 * Describes one product image as parsed by Gson, with every field nullable. @Parcelize generates
 * the Parcelable code, so it can be passed in bundles. Note that imageUrl maps to the capitalised
 * key "ImageUrl".
 */
package com.elsavik.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductPicture(
    @SerializedName("alternateText")
    @Expose
    var alternateText: String?,
    @SerializedName("fullSizeImageUrl")
    @Expose
    var fullSizeImageUrl: String?,
    @SerializedName("id")
    @Expose
    var id: String?,
    @SerializedName("ImageUrl")
    @Expose
    var imageUrl: String?,
    @SerializedName("thumbImageUrl")
    @Expose
    var thumbImageUrl: String?,
    @SerializedName("title")
    @Expose
    var title: String?
) : Parcelable
