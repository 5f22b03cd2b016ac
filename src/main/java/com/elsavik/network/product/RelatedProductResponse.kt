/*
 * Holds the list of products that Gson reads from the relatedProducts key of a JSON response.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.Product

class RelatedProductResponse (
    @Expose
    @SerializedName("relatedProducts")
    var relatedProducts: ArrayList<Product>,
)
