/*
 * Gson wrapper for the plans list, which stays null when the response has no plans key.
 */
package com.elsavik.network.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class PurchasedResponse {

    @Expose
    @SerializedName("plans")
    var plans: ArrayList<PurchasedPlan>? = null

}
