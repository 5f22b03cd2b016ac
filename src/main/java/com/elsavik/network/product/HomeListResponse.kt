/*
 * Gson model for the home list metadata response, holding a nullable list under the key lists.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.HomeList

class HomeListResponse(
    @SerializedName(value = "lists")
    @Expose
    var lists: ArrayList<HomeList>?
)
