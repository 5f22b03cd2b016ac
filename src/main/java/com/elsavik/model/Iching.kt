/*
 * Describes a record that Gson fills from JSON keys of the same names and Room stores as a row of
 * tbl_i_ching.
 */
package com.elsavik.model

import androidx.room.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * id is the primary key and the only non-nullable field.
 */
@Entity(tableName = "tbl_i_ching", primaryKeys = ["id"])
data class Iching(
    @SerializedName("description")
    @Expose
    var description: String?,
    @SerializedName("id")
    @Expose
    var id: String,
    @SerializedName("imageUrl")
    @Expose
    var imageUrl: String?,
    @SerializedName("resultCode")
    @Expose
    var resultCode: Int?
)
