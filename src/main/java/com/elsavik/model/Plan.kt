/*
 * Describes one subscription plan. Gson maps it from JSON through the @SerializedName keys, and
 * Room stores it in tbl_plan keyed on id. When Gson is built to require @Expose, only annotated
 * fields are read or written. In that case isSelected, which has no annotations, stays local
 * state.
 */
package com.elsavik.model

import androidx.room.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "tbl_plan", primaryKeys = ["id"])
class Plan {
    /**
     * subscriptionType is a val with no initializer, so the constructor below is the only place it
     * is assigned.
     */
    @Expose
    @SerializedName("subscriptionType")
    val subscriptionType: String?

    @Expose
    @SerializedName("androidId")
    var androidId: String? = null

    @Expose
    @SerializedName("appleId")
    var appleId: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("id")
    var id: String

    @Expose
    @SerializedName("googlePlayId")
    var googlePlayId: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("periodDuration")
    var periodDuration: String? = null

    @Expose
    @SerializedName("price")
    var price: String? = null

    @Expose
    @SerializedName("alreadyPurchased")
    var alreadyPurchased: Boolean? = null
    /**
     * isSelected carries no Gson annotations, so expose-only parsing never fills it from JSON.
     */
    var isSelected: Boolean? = false

    /**
     * This is the only constructor, so every Plan needs an id. Here alreadyPurchased defaults to
     * false, which replaces the field's null initializer whenever the argument is omitted.
     */
    constructor(
        androidId: String? = null,
        appleId: String? = null,
        description: String? = null,
        id: String,
        googlePlayId: String? = null,
        name: String? = null,
        periodDuration: String? = null,
        price: String? = null,
        isSelected: Boolean? = false,
        subscriptionType: String? = null,
        alreadyPurchased: Boolean? = false
    ) {
        this.androidId = androidId
        this.appleId = appleId
        this.description = description
        this.id = id
        this.googlePlayId = googlePlayId
        this.name = name
        this.periodDuration = periodDuration
        this.price = price
        this.subscriptionType=subscriptionType
        this.alreadyPurchased = alreadyPurchased
        this.isSelected = isSelected
    }

    companion object{
        var MONTHLY = "Monthly"
        var YEARLY = "Yearly"
    }
}
