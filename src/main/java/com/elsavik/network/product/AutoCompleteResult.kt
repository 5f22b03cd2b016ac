/*
 * Gson response wrapper holding the autocomplete filters returned under the "result" key.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.Filter

data class AutoCompleteResult(
    @Expose @SerializedName("result") var result: ArrayList<Filter>
)
