/*
 * Holds the request body for logging an audio bookmark, and Gson writes each property under its
 * @SerializedName key.
 */
package com.elsavik.network.log

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AudioBookmarkBody(
        @Expose
        @SerializedName("appInstanceId")
        var appInstanceId: String?,
        @Expose
        @SerializedName("osName")
        var osName: String?,
        @Expose
        @SerializedName("osVersion")
        var osVersion: String?,
        @Expose
        @SerializedName("deviceModel")
        var deviceModel: String?,
        @Expose
        @SerializedName("bookmarkDetail")
        var bookmarkDetail: Long?,
        @Expose
        @SerializedName("chapterId")
        var chapterId: String?,
        @Expose
        @SerializedName("note")
        var note: String?,
        @Expose
        @SerializedName("productId")
        var productId: String?,
        @Expose
        @SerializedName("unixTimeInMilliseconds")
        var unixTimeInMilliseconds: Long? = System.currentTimeMillis()
)
