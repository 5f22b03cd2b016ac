/*
 * Holds a list's title and its contents as raw JsonObject items, leaving the parsing of each item
 * to the caller.
 */
package com.elsavik.network.product

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HomeListContentResponse(
    @SerializedName("title")
    @Expose
    var title: String?,
    @SerializedName("contents")
    @Expose
    var productContents: ArrayList<JsonObject>?
)
