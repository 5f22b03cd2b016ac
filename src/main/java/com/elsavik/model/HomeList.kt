/*
 * Extends HomeModel without adding fields and supplies its own Parcelable.Creator, so unparcelling
 * yields a HomeList rather than a plain HomeModel. writeToParcel only delegates to the parent, so
 * both classes share one Parcel layout.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable

class HomeList() : HomeModel() {
    // Reads what HomeModel.writeToParcel wrote, in its order.
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        displayOrder = parcel.readInt()
        // These three reads throw at the !! if the Parcel holds null for any of these non-null
        // properties.
        featureType = parcel.readString()!!
        widgetType = parcel.readString()!!
        entityType = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeList> {
        override fun createFromParcel(parcel: Parcel): HomeList {
            return HomeList(parcel)
        }

        override fun newArray(size: Int): Array<HomeList?> {
            return arrayOfNulls(size)
        }
    }

}
