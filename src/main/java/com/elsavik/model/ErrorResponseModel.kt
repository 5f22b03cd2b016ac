package com.elsavik.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The error object, when server failure happened
 */
open class ErrorResponseModel(
    @Expose
    @SerializedName("resultCode")
    var resultCode: Int? = null,
    @Expose
    @SerializedName("resultMessages")
    var resultMessages: ArrayList<ResultMessages>? = null
)
