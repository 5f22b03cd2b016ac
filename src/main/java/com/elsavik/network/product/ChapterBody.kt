/*
 * Request body that sends a product id with app-instance and device details, as non-null read-only
 * strings fixed at construction.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChapterBody(
    @Expose @SerializedName("appInstanceId") val appInstanceId:String,
    @Expose @SerializedName("osName") val osName:String,
    @Expose @SerializedName("osVersion") val osVersion:String,
    @Expose @SerializedName("deviceModel") val deviceModel:String,
    @Expose @SerializedName("productId") val productId:String
)
