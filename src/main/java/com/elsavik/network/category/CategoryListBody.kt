/*
 * Paged request body for the favourite-category list: the BaseBody device fields plus pageIndex
 * and pageSize.
 */
package com.elsavik.network.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable; Gson by default leaves null fields out of the JSON.
 */
data class CategoryListBody(
    @Expose @SerializedName("appInstanceId")
    var appInstanceId: String?,
    @Expose @SerializedName("deviceModel")
    var deviceModel: String?,
    @Expose @SerializedName("osName")
    var osName: String?,
    @Expose @SerializedName("osVersion")
    var osVersion: String?,
    @Expose @SerializedName("pageIndex")
    var pageIndex: Int?,
    @Expose @SerializedName("pageSize")
    var pageSize: Int?
)
