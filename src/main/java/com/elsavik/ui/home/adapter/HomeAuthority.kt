/*
 * Wraps a nullable list of Authority as a HomeModel that can go through a Parcel. The parcel holds
 * a flag (0 for null, 1 otherwise), then the size, then each element in list order.
 */
package com.elsavik.ui.home.adapter

import android.os.Parcel
import android.os.Parcelable
import com.elsavik.model.Authority
import com.elsavik.model.HomeModel

class HomeAuthority(
        var arrayList: List<Authority>?
) : HomeModel(), Parcelable {
    /**
     * Reads in the same order writeToParcel writes, so the two must change together; a 0 flag
     * yields a null list rather than an empty one.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null
            else List(parcel.readInt()) { Authority.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (arrayList == null) parcel.writeInt(0) else arrayList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.map { model -> model.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<HomeAuthority> {
        override fun createFromParcel(parcel: Parcel) = HomeAuthority(parcel)
        override fun newArray(size: Int): Array<HomeAuthority?> = arrayOfNulls(size)
    }
}
