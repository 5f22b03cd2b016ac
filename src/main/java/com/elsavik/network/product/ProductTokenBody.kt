/*
 * Holds the JSON request body that asks for a token for a product and chapter, sent together with
 * the app instance and device details.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and Gson writes each one under the key named in its SerializedName
 * annotation.
 */
data class ProductTokenBody (
    @Expose
    @SerializedName("appInstanceId")
    var appInstanceId: String?,

    @Expose
    @SerializedName("chapterId")
    var chapterId: String?,

    @Expose
    @SerializedName("contentSecurityType")
    var contentSecurityType: String?,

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
    @SerializedName("productId")
    var productId: String?
)
