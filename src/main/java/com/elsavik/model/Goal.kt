/*
 * Stores one day's goal summary both as a Gson-mapped response object and as a Room row in
 * tbl_goal.
 */
package com.elsavik.model

import androidx.room.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * summaryDate alone is the primary key, so two goals with the same date share one key, and it is
 * the only field that must be non-null; every other field may be null.
 */
@Entity(tableName = "tbl_goal", primaryKeys = ["summaryDate"])
data class Goal(
    @field:Expose
    @field:SerializedName("summaryDate")
    var summaryDate: String,

    @field:Expose
    @field:SerializedName("goalDurationInMilliseconds")
    var goalDurationInMilliseconds: Long?,

    @field:Expose
    @field:SerializedName("summaryDay")
    var summaryDay: String?,

    @field:Expose
    @field:SerializedName("totalDurationInMilliseconds")
    var totalDurationInMilliseconds: Long?,

    @field:Expose
    @field:SerializedName("type")
    val type: String? = null,

    @field:Expose
    @field:SerializedName("summaryDateUnixMilliseconds")
    var summaryDateUnixMilliseconds: Long? = null,

    @field:Expose
    @field:SerializedName("id")
    var id: String? = null,

    @field:Expose
    @field:SerializedName("products")
    var products: ArrayList<Product>? = null,
)
