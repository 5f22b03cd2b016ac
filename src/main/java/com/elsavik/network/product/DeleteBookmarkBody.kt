/*
 * Request body that names a bookmark and its product, alongside app-instance and device details,
 * all nullable.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, two bodies with the same six values compare equal.
 */
data class DeleteBookmarkBody (
    @Expose @SerializedName("appInstanceId") var appInstanceId:String?,
    @Expose @SerializedName("bookmarkId") var bookmarkId:String?,
    @Expose @SerializedName("deviceModel") var deviceModel:String?,
    @Expose @SerializedName("osName") var osName:String?,
    @Expose @SerializedName("osVersion") var osVersion:String?,
    @Expose @SerializedName("productId") var productId:String?
)
