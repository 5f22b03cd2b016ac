/*
 * Holds a filter option's name and a nullable selected flag, and passes it between Android
 * components as a Parcelable, with only the name mapped by Gson. The Parcel layout is the name and
 * then the flag, and CREATOR.createFromParcel must read them back in that order.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FilterValue(
    @field:Expose @field:SerializedName("name") var name: String?,
    var isSelected: Boolean? = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // A leading 0 marks a null flag; otherwise 1 is followed by the flag's value
        val selected = isSelected
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (selected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterValue> {
        override fun createFromParcel(parcel: Parcel): FilterValue {
            // The presence int is read first, and the second int is read only when the first was
            // 1, giving null, false or true.
            return FilterValue(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterValue?> {
            return arrayOfNulls(size)
        }
    }
}
