/*
 * Same title and contents JSON shape, but contents is parsed into a single ProductContent rather
 * than a list of raw objects.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.ProductContent

class HomeListProductContentResponse(
    @SerializedName("title")
    @Expose
    var title: String?,
    @SerializedName("contents")
    @Expose
    var products: ProductContent?
)
