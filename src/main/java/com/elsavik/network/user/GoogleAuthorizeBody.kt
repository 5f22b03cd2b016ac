/*
 * Holds account, device and provider fields that Gson maps to JSON; each key is fixed by
 * @SerializedName, so renaming a Kotlin property leaves the JSON unchanged.
 */
package com.elsavik.network.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GoogleAuthorizeBody(@Expose @SerializedName("accessToken") var accessToken: String?,
                               @Expose @SerializedName("appInstanceId") var appInstanceId: String?,
                               @Expose @SerializedName("deviceModel") var deviceModel: String?,
                               @Expose @SerializedName("email") var email: String?,
                               @Expose @SerializedName("externalDisplayIdentifier") var externalDisplayIdentifier: String?,
                               @Expose @SerializedName("externalIdentifier") var externalIdentifier: String?,
                               @Expose @SerializedName("firstName") var firstName: String?,
                               @Expose @SerializedName("lastName") var lastName: String?,
                               @Expose @SerializedName("osName") var osName: String?,
                               @Expose @SerializedName("osVersion") var osVersion: String?,
                               @Expose @SerializedName("providerSystemName") var providerSystemName: String?)
