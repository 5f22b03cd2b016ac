/*
 * Request body for logSystemActions: device details plus a list of system action entries, with
 * shared code constants kept in the companion.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable. Under Gson's default settings, null fields are left out of the JSON.
 */
class LogSystemBody(
    @Expose
    @SerializedName("appInstanceId")
    var appInstanceId: String?,
    @Expose
    @SerializedName("deviceModel")
    var deviceModel: String?,
    @Expose
    @SerializedName("osName")
    var osName: String?,
    @Expose
    @SerializedName("osVersion")
    var osVersion: String?,
    @Expose
    @SerializedName("systemActionMobileApiModels")
    var systemActionMobileApiModels: List<SystemActionMobileApiModel>?
) {
    /**
     * Holds controller names, action names and the numeric view action codes 101 to 107 for
     * callers to use. Nothing in this class reads them.
     */
    companion object {
        // Controllers
        const val CONTROLLER_OPEN_APP = "ControllerOpenApp"
        const val CONTROLLER_CLOSE_APP = "ControllerCloseApp"

        // Actions
        const val ACTION_OPEN = "OPEN"
        const val ACTION_CLOSE = "CLOSE"
        const val ACTION_CLICK = "CLICK"

        // View actions
        const val VIEW_ACTION_PRODUCT_LAND = 101
        const val VIEW_ACTION_OTHER_ACTION = 102
        const val VIEW_ACTION_PRODUCT_SHARED = 103
        const val VIEW_ACTION_CATEGORY_LAND = 104
        const val VIEW_ACTION_AUTHORITY_LAND = 105
        const val VIEW_ACTION_PRODUCT_SAMPLE_VIEW = 106
        const val VIEW_ACTION_PRODUCT_SAMPLE_PLAYED = 107
    }
}
