/*
 * Request body for getByUrl. All five properties are non-null Strings, so Kotlin makes callers
 * supply each one, and none is left out of the JSON.
 */
package com.elsavik.network.main

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UrlBody (
    @Expose
    @SerializedName("appInstanceId")
    var appInstanceId: String,
    @Expose
    @SerializedName("osName")
    var osName: String,
    @Expose
    @SerializedName("osVersion")
    var osVersion: String,
    @Expose
    @SerializedName("deviceModel")
    var deviceModel: String,
    @Expose
    @SerializedName("url")
    var url: String
)
