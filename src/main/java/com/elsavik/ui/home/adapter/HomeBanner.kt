/*
 * Wraps a nullable list of Banner as a HomeModel that can go through a Parcel. The parcel holds a
 * flag (0 for null, 1 otherwise), then the size, then each banner in list order.
 */
package com.elsavik.ui.home.adapter

import android.os.Parcel
import android.os.Parcelable
import com.elsavik.model.Banner
import com.elsavik.model.HomeModel

class HomeBanner(
        var arrayList: List<Banner>?
) : HomeModel(), Parcelable {
    /**
     * Reads in the same order writeToParcel writes, so the two must change together; a 0 flag
     * yields a null list.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null
            else List(parcel.readInt()) { Banner.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (arrayList == null) parcel.writeInt(0) else arrayList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.map { model -> model.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<HomeBanner> {
        override fun createFromParcel(parcel: Parcel) = HomeBanner(parcel)
        override fun newArray(size: Int): Array<HomeBanner?> = arrayOfNulls(size)
    }
}
