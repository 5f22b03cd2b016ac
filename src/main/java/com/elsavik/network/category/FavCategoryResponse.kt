/*
 * Gson holder of the favourite categories as a mutable ArrayList, null when the key is missing.
 */
package com.elsavik.network.category

import com.elsavik.model.Category
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FavCategoryResponse(
    @Expose
    @SerializedName("categories")
    var categories: ArrayList<Category>?
)
