/*
 * Request body for library listing, library search and wishlist calls, holding device details and
 * paging numbers.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * keywords and filteredClassTypes default to null, so plain listing calls can leave them out.
 * Under Gson's default settings, null fields are not written to the JSON.
 */
data class LibraryBody(
    @Expose
    @SerializedName("appInstanceId")
    var appInstanceId: String?,
    @Expose
    @SerializedName("deviceModel")
    var deviceModel: String?,
    @Expose
    @SerializedName("osName")
    var osName: String?,
    @Expose
    @SerializedName("osVersion")
    var osVersion: String?,
    @Expose
    @SerializedName("pageIndex")
    var pageIndex: Int?,
    @Expose
    @SerializedName("pageSize")
    var pageSize: Int?,
    @Expose
    @SerializedName("keywords")
    var keywords: String? = null,
    @Expose
    @SerializedName("filteredClassTypes")
    var filteredClassTypes: String? = null
)
