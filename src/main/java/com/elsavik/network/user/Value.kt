/*
 * Gson model that wraps one nullable customer subscription id.
 */
package com.elsavik.network.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The field has no default, so callers must pass it explicitly.
 */
data class Value(
    @SerializedName("customerSubscriptionId")
    @Expose
    var customerSubscriptionId: String?
)
