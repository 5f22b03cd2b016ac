/*
 * Gson model for a response carrying a single nullable "result" string.
 */
package com.elsavik.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StringResult(
    @Expose @SerializedName("result")
    var result: String? = null
)
