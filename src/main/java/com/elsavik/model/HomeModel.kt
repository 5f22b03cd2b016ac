/*
 * Holds a home listing's id, title, display order and three type strings, mapped from JSON by Gson
 * and passed between Android components as a Parcelable. Without arguments it defaults to order 0
 * with MostAccessed, RatingShow and Product. writeToParcel fixes the Parcel order that both
 * CREATOR here and HomeList's Parcel constructor depend on.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class HomeModel(
    @field:Expose
    @field:SerializedName("id")
    var id: String? = null,

    @field:Expose
    @field:SerializedName("title")
    var title: String? = null,

    @field:Expose
    @field:SerializedName("displayOrder")
    var displayOrder: Int = 0,

    @field:Expose
    @field:SerializedName("featureType")
    var featureType: String = "MostAccessed",

    @field:Expose
    @field:SerializedName("widgetType")
    var widgetType: String = "RatingShow",

    @field:Expose
    @field:SerializedName("entityType")
    var entityType: String = "Product"

) : Parcelable {

    /**
     * id and title may be written as null, while the three type strings are never null because
     * their properties are non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(displayOrder)
        parcel.writeString(featureType)
        parcel.writeString(widgetType)
        parcel.writeString(entityType)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeModel> {
        override fun createFromParcel(parcel: Parcel): HomeModel {
            // Arguments are positional and follow the write order; swapping two string writes
            // would silently swap the fields, since all are strings.
            return HomeModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HomeModel?> {
            return arrayOfNulls(size)
        }
    }

}
