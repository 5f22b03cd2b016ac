/*
 * Request body naming one category by categoryId alongside the BaseBody device fields; used to add
 * or remove a favourite.
 */
package com.elsavik.network.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoryBody(
    @Expose @SerializedName("appInstanceId")
    var appInstanceId: String?,
    @Expose @SerializedName("deviceModel")
    var deviceModel: String?,
    @Expose @SerializedName("osName")
    var osName: String?,
    @Expose @SerializedName("osVersion")
    var osVersion: String?,
    @Expose @SerializedName("categoryId")
    var categoryId: String?
)
