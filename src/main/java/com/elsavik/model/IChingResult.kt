/*
 * Wraps a nullable Iching read by Gson from the "iching" key.
 */
package com.elsavik.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IChingResult(
    @field:Expose
    @field:SerializedName("iching")
    var iching: Iching?,
)
