/*
 * Request body that identifies one product plus device details, shared by product lookup, library
 * and wishlist calls.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only productId and link can be reassigned. link is sent under the key url and is nullable, so a
 * caller can leave it out of the JSON.
 */
class ProductBody(
        @Expose
        @SerializedName("productId")
        var productId: String,
        @Expose
        @SerializedName("appInstanceId")
        val appInstanceId: String,
        @Expose
        @SerializedName("deviceModel")
        val deviceModel: String,
        @Expose
        @SerializedName("osName")
        val osName: String,
        @Expose
        @SerializedName("osVersion")
        val osVersion: String,
        @Expose
        @SerializedName("url")
        var link: String? = ""

)
