/*
 * Wraps a nullable list of Category as a HomeModel that can go through a Parcel. The parcel holds
 * a flag (0 for null, 1 otherwise), then the size, then each category in list order.
 */
package com.elsavik.ui.home.adapter

import android.os.Parcel
import android.os.Parcelable
import com.elsavik.model.Category
import com.elsavik.model.HomeModel

class HomeCategory(
        var arrayList: List<Category>?
) : HomeModel(), Parcelable {
    /**
     * Reads in the same order writeToParcel writes, so the two must change together; a 0 flag
     * yields a null list.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null
            else List(parcel.readInt()) { Category.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (arrayList == null) parcel.writeInt(0) else arrayList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.map { model -> model.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<HomeCategory> {
        override fun createFromParcel(parcel: Parcel) = HomeCategory(parcel)
        override fun newArray(size: Int): Array<HomeCategory?> = arrayOfNulls(size)
    }
}
