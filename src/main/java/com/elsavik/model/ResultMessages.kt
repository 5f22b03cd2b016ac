/*
 * Pairs a numeric code with a message, mapped to JSON keys through Gson.
 */
package com.elsavik.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResultMessages(
	@SerializedName("code") @Expose var code: Int,
	@SerializedName("message") @Expose val message: String
)
