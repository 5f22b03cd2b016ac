/*
 * Banner action data (filters, in-app execution value, product id, text and type), all nullable;
 * Gson maps the JSON keys, and @Parcelize generates the Parcelable code so an instance can be
 * passed in an Intent or Bundle.
 */
package com.elsavik.network.product

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.SearchFilterX
import kotlinx.parcelize.Parcelize

@Parcelize
data class BannerExecution(
    @Expose @SerializedName("filters") var filters: ArrayList<SearchFilterX>?,
    @Expose @SerializedName("inAppExecution") var inAppExecution: String?,
    @Expose @SerializedName("productId") var productId: String?,
    @Expose @SerializedName("text") var text: String?,
    @Expose @SerializedName("type") var type: String?
) : Parcelable
