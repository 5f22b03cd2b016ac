/*
 * Wraps an optional list of Category taken from the JSON "items" array and makes it Parcelable.
 * The list is written as a presence flag, then a count, then each category through
 * Category.writeToParcel. createFromParcel reads the same sequence and rebuilds each entry with
 * Category.createFromParcel, so this format depends on Category's.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BreadCrumb(
        @Expose
        @SerializedName("items")
        var categories: ArrayList<Category>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // A null list writes only 0, while an empty list writes 1 then a size of 0, so null and
        // empty stay distinct after reading back.
        if (categories == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(categories!!.size);
            for (i in 0..(categories!!.size - 1)) {
                categories!!.get(i)!!.writeToParcel(parcel, flags);
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BreadCrumb> {
        override fun createFromParcel(parcel: Parcel): BreadCrumb {
            var categories: ArrayList<Category>? = null
            if (parcel.readInt() === 0) categories = null
            else {
                categories = ArrayList()
                val size = parcel.readInt()
                // For size 0 the range 0..-1 is empty, so no category is read.
                for (i in 0..(size - 1)) {
                    categories!!.add(Category.createFromParcel(parcel))
                }
            }
            return BreadCrumb(categories)
        }

        override fun newArray(size: Int): Array<BreadCrumb?> {
            return arrayOfNulls(size)
        }
    }


}
