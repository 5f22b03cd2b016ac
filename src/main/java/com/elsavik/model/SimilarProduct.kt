/*
 * Pairs a product id with its type name, read from JSON through Gson and passed between Android
 * components as a Parcelable.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SimilarProduct (
        @SerializedName("productId")
        @Expose
        val productId: String,

        @SerializedName("typeName")
        @Expose
        val classTypeName: String) : Parcelable{

    /**
     * Both fields are non-null Strings, so a parcel from writeToParcel always has values here;
     * reading a null string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(classTypeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR supplies the static CREATOR field that Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<SimilarProduct> {
        override fun createFromParcel(parcel: Parcel): SimilarProduct {
            return SimilarProduct(parcel)
        }

        override fun newArray(size: Int): Array<SimilarProduct?> {
            return arrayOfNulls(size)
        }
    }

}
