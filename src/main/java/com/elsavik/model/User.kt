/*
 * Row of the Room table tbl_user keyed by email, also filled from JSON by Gson. The emailConfirmed
 * field reads the JSON key alreadyConfirmed and defaults to false when it is not passed to the
 * constructor.
 */
package com.elsavik.model

import androidx.room.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "tbl_user", primaryKeys = ["email"])
class User(
        @Expose
        @SerializedName("email")
        var email: String,
        @Expose
        @SerializedName("name")
        var name: String?,
        @Expose
        @SerializedName("birthdateInUnixMilliseconds")
        var birthdateInUnixMilliseconds: Long?,
        @Expose
        @SerializedName("avatarUrl")
        var avatarUrl: String?,
        @Expose
        @SerializedName("alreadyConfirmed")
        var emailConfirmed: Boolean? = false
){
}
