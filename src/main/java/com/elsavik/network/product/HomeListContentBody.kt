/*
 * Request body for one page of a home list's content, selected by listId, narrowed by productType
 * and an optional list of SearchFilterX filters, and sent with the same app instance and device
 * fields as the other request bodies.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.SearchFilterX

/**
 * The page index and size are nullable Ints, so a caller can leave either one unset.
 */
data class HomeListContentBody(
    @SerializedName("appInstanceId")
    @Expose
    var appInstanceId: String?,
    @SerializedName("deviceModel")
    @Expose
    var deviceModel: String?,
    @SerializedName("listId")
    @Expose
    var listId: String?,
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
    @SerializedName("productType")
    @Expose
    var productType: String?,
    @SerializedName("filters")
    @Expose
    var filters: ArrayList<SearchFilterX>?
)
