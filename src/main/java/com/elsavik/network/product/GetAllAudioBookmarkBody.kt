/*
 * Request body that asks for one page of audio bookmarks for a single product, together with the
 * app instance and device details; Gson writes each property under its serialized name.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetAllAudioBookmarkBody(
    @SerializedName("appInstanceId")
    @Expose
    var appInstanceId: String?,
    @SerializedName("deviceModel")
    @Expose
    var deviceModel: String?,
    @SerializedName("osName")
    @Expose
    var osName: String?,
    @SerializedName("osVersion")
    @Expose
    var osVersion: String?,
    @SerializedName("pageIndex")
    @Expose
    var pageIndex: Int?,
    @SerializedName("pageSize")
    @Expose
    var pageSize: Int?,
    @SerializedName("productId")
    @Expose
    var productId: String?
)
