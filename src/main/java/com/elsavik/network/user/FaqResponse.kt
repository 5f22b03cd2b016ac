/*
 * Receives the FAQ list read from the response's faq key; the list is nullable.
 */
package com.elsavik.network.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.Faq

class FaqResponse(
    @Expose
    @SerializedName("faq")
    var faq: ArrayList<Faq>?
)
