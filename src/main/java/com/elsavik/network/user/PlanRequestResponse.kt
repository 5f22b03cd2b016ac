/*
 * Models a reply whose JSON keys are capitalized, unlike the other bodies here; every field is
 * nullable, so any key missing from the JSON stays null.
 */
package com.elsavik.network.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PlanRequestResponse(@Expose @SerializedName("ContentType") var contentType: String?,
                               @Expose @SerializedName("SerializerSettings") var serializerSettings: String?,
                               @Expose @SerializedName("StatusCode") var statusCode: String?,
                               @Expose @SerializedName("Value") var value: Value?)
