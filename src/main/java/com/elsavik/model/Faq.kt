/*
 * A FAQ entry read from JSON by Gson and stored in tbl_faq, one row per distinct answer text.
 */
package com.elsavik.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "tbl_faq")
data class Faq(
    @Expose @SerializedName("question") var question: String?,
    @PrimaryKey @Expose @SerializedName("answer") var answer: String
)
