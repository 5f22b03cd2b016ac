/*
 * Reply model for getByUrl. content is kept as a raw Gson JsonObject, so its fields are read by
 * hand rather than mapped to a class.
 */
package com.elsavik.network.main

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UrlResponseModel(
        @Expose
        @SerializedName("systemName")
        var systemName: String?,
        @Expose
        @SerializedName("typeName")
        var typeName: String?,
        @Expose
        @SerializedName("content")
        var content: JsonObject?
)
