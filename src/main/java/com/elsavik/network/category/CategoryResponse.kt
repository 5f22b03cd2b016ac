/*
 * Gson holder of a response's categories; the list stays null when the key is missing.
 */
package com.elsavik.network.category

import com.elsavik.model.Category
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CategoryResponse(
    @Expose
    @SerializedName("categories")
    var categories: List<Category>?
)
