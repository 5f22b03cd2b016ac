/*
 * Describes one media URL with an optional quality rate and its size in bytes, parcelled as two
 * strings and then a long.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Urls(
        @Expose
        @SerializedName("url")
        var url: String,
        @Expose
        @SerializedName("qualityRate")
        val qualityRate: String?,
        @Expose
        @SerializedName("sizeInByte")
        val sizeInByte: Long): Parcelable{
    /**
     * Reads the fields in the order writeToParcel writes them; url is non-null, so it is always
     * written as a string and the non-null assertion holds for parcels made by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(qualityRate)
        parcel.writeLong(sizeInByte)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Urls> {
        override fun createFromParcel(parcel: Parcel): Urls {
            return Urls(parcel)
        }

        override fun newArray(size: Int): Array<Urls?> {
            return arrayOfNulls(size)
        }
    }
}
