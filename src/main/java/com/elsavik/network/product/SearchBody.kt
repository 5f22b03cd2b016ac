/*
 * Holds the request fields of a paged product search, which Gson writes under the listed JSON
 * keys. Copies made with clone can have their own fields reassigned without affecting the
 * original.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.SearchFilterX
import com.elsavik.model.Sort
import java.util.ArrayList

/**
 * The last three parameters default to null, so a body can be built from just the device details,
 * paging, query and filters.
 */
data class SearchBody(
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
        @SerializedName("query")
        var query: String?,
        @Expose
        @SerializedName("filters")
        var filters: ArrayList<SearchFilterX>?,
        @Expose
        @SerializedName("searchSpecificIds")
        var searchSpecificIds: ArrayList<String>? = null,
        @Expose
        @SerializedName("sorts")
        var sorts: ArrayList<Sort>? = null,
        @Expose
        @SerializedName("searchSpecificName")
        var searchSpecificName: String? = null
) : Cloneable {

    /**
     * Object.clone makes a shallow copy, so the filter, id and sort lists stay shared with the
     * original, and changing a list's contents through the copy also changes it in the source.
     */
    public override fun clone(): SearchBody {
        return super.clone() as SearchBody
    }
}
