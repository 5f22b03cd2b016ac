/*
 * Gson model holding the latest version string and a force-update flag; either may be null.
 */
package com.elsavik.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppVersion(
    @SerializedName("forceUpdate")
    @Expose
    var forceUpdate: Boolean?,

    @SerializedName("latestVersion")
    @Expose
    var latestVersion: String?
)
