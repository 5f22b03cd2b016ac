/*
 * Holds the JSON request body for search autocomplete, with a keyword and recommendResultNumber
 * sent alongside the app instance and device details.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All six fields are nullable, and each is mapped to its SerializedName key.
 */
data class SearchAutoCompleteBody (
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
    @SerializedName("keyword")
    var keyword: String?,
    @Expose
    @SerializedName("recommendResultNumber")
    var recommendResultNumber: Int?
)
