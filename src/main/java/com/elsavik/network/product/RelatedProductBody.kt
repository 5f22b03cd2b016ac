/*
 * Holds the JSON request body for fetching one page of products related to productId, sent
 * together with the app instance and device details.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * pageIndex and pageSize choose the page, and both are nullable like every other field here.
 */
data class RelatedProductBody (
    @Expose
    @SerializedName("appInstanceId")
    var appInstanceId : String?,
    @Expose
    @SerializedName("deviceModel")
    var deviceModel : String?,
    @Expose
    @SerializedName("osName")
    var osName : String?,
    @Expose
    @SerializedName("osVersion")
    var osVersion : String?,

    @Expose
    @SerializedName("pageIndex")
    var pageIndex : Int?,
    @Expose
    @SerializedName("pageSize")
    var pageSize : Int?,
    @Expose
    @SerializedName("productId")
    var productId : String?
)
