/*
 * Request body that pairs an authority id with app-instance and device details, all nullable,
 * serialized by Gson under the listed keys.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthorityFollowBody (
    @Expose @SerializedName("appInstanceId") var appInstanceId:String?,
    @Expose @SerializedName("authorityId") var authorityId:String?,
    @Expose @SerializedName("deviceModel") var deviceModel:String?,
    @Expose @SerializedName("osName") var osName:String?,
    @Expose @SerializedName("osVersion") var osVersion:String?
    )
