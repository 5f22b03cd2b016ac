/*
 * Gson response wrapper for the "banners" list, which may be null.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.Banner

data class BannerResult(
    @Expose @SerializedName("banners") var banners: ArrayList<Banner>?
)
