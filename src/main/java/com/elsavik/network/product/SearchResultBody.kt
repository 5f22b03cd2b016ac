/*
 * Holds a product search response as Gson maps it from JSON: the products plus filters, sorts and
 * specific-search fields.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.Product
import com.elsavik.model.SearchFilterX
import com.elsavik.model.Sort
import java.util.ArrayList

class SearchResultBody(

    @Expose
    @SerializedName("totalPage")
    var totalCount: Int?,
    @Expose
    @SerializedName("products")
    var products: ArrayList<Product>?,
    @Expose
    @SerializedName("filters")
    var filters: ArrayList<SearchFilterX>?,
    @Expose
    @SerializedName("sorts")
    var sorts: ArrayList<Sort>?,
    @Expose
    @SerializedName("searchSpecificIds")
    var searchSpecificIds: ArrayList<String>?,
    @Expose
    @SerializedName("searchSpecificName")
    var searchSpecificName: String?
)
