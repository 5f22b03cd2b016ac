/*
 * Holds one selectable sub-item and its selection state, parcelled as a string and then an int.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable

class SubFilter (var subItem:String?,var isSelected:Boolean = false):Parcelable{
    /**
     * Reads in the order writeToParcel writes; any nonzero int counts as selected, and isSelected
     * defaults to false when not passed.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subItem)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubFilter> {
        override fun createFromParcel(parcel: Parcel): SubFilter {
            return SubFilter(parcel)
        }

        override fun newArray(size: Int): Array<SubFilter?> {
            return arrayOfNulls(size)
        }
    }

}
