/*
 * Maps JSON token data to rows of the Room table tbl_product_token. The composite key of productId
 * and chapterId allows at most one row per product and chapter pair.
 */
package com.elsavik.model

import androidx.room.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "tbl_product_token", primaryKeys = ["productId", "chapterId"])
class ProductToken(
    @SerializedName("token")
    @Expose
    var token: String,
    @SerializedName("customerGuid")
    @Expose
    var customerGuid: String,
    @SerializedName("productId")
    @Expose
    var productId: String,
    @SerializedName("chapterId")
    @Expose
    var chapterId: String
)
