/*
 * Holds one sort option mapped from JSON by Gson and passed between Android components as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. Each nullable Boolean is stored as a presence int followed by its value.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Sort(
        @Expose
        @SerializedName("ascending")
        var ascending: Boolean?,
        @Expose
        @SerializedName("name")
        var name: String?,
        @Expose
        @SerializedName("property")
        var property: String?,
        @Expose
        @SerializedName("sortId")
        var id: String?,
        @Expose
        @SerializedName("sorted")
        var sorted: Boolean?
        ): Parcelable {
    /**
     * Reads a flag int first, and reads the value int only when the flag is nonzero, so a null
     * Boolean takes one int and a set one takes two.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: ascending false writes 1 then 0, while null writes only 0.
        if (ascending == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (ascending!!) 1 else 0)

        }
        parcel.writeString(name)
        parcel.writeString(property)
        parcel.writeString(id)
        if (sorted == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (sorted!!) 1 else 0)

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sort> {
        override fun createFromParcel(parcel: Parcel): Sort {
            return Sort(parcel)
        }

        override fun newArray(size: Int): Array<Sort?> {
            return arrayOfNulls(size)
        }
    }

}
