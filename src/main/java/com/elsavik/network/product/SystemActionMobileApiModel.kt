/*
 * Records one user action: its controller, its action name and code, the customer, the target
 * entity and a Unix time in milliseconds. It is stored as a row of the Room table
 * tbl_system_action_mobile_api and uses the same keys for Gson.
 */
package com.elsavik.network.product

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "tbl_system_action_mobile_api")
data class SystemActionMobileApiModel(
        @Expose
        @SerializedName("id")
        @PrimaryKey(autoGenerate = true) var id: Int? = null,
        @Expose
        @SerializedName("action")
        var action: String?,
        @Expose
        @SerializedName("actionCode")
        var actionCode: Int?,
        @Expose
        @SerializedName("actionTimeInUnixMilliseconds")
        var actionTimeInUnixMilliseconds: Long?,
        @Expose
        @SerializedName("controller")
        var controller: String?,
        @Expose
        @SerializedName("customerId")
        var customerId: String?,
        @Expose
        @SerializedName("entityId")
        var entityId: String?,
        @Expose
        @SerializedName("entityName")
        var entityName: String?,
        @Expose
        @SerializedName("ignoreEntity")
        var ignoreEntity: Boolean
)
