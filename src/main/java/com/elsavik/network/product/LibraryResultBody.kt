/*
 * Gson model for one page of library or wishlist products, with page counters read from the keys
 * totalPage and nextPage.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.Library

class LibraryResultBody(
    @Expose
    @SerializedName("totalPage")
    var totalCount: Int?,
    @Expose
    @SerializedName("nextPage")
    var nextPage: Int? = 0,
    @Expose
    @SerializedName("products")
    var libraryProducts: ArrayList<Library>?
)
