/*
 * Gson-mapped token data; token and customerGuid default to null, while customerId has to be
 * passed as a non-null string.
 */
package com.elsavik.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Token(
        @Expose
        @SerializedName("token")
        var token: String? = null,
        @Expose
        @SerializedName("customerGuid")
        var customerGuid: String? = null,
        @Expose
        @SerializedName("customerId")
        var customerId: String){
}
