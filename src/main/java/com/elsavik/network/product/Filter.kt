/*
 * Holds a named filter with a display name and a list of values, read from JSON by Gson under the
 * serialized names and passed between Android components as a Parcelable. writeToParcel and
 * createFromParcel must handle the fields in the same order: name, view name, then the flagged
 * value list.
 */
package com.elsavik.network.product

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Filter(
    @SerializedName("filterName")
    @Expose
    var filterName: String?,
    @SerializedName("filterViewName")
    @Expose
    var filterViewName: String?,
    @SerializedName("values")
    @Expose
    var values: ArrayList<Value>?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filterName)
        parcel.writeString(filterViewName)
        // A leading 0 marks a null list, 1 is followed by the size and the items
        if (values == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(values!!.size)
            for (i in values!!) {
                // Each Value writes its fields inline with no type header, so the reader must call
                // Value's creator directly for every item.
                i.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when rebuilding it from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Filter> {
        /**
         * Reads strictly in write order; if one side changes without the other, later fields are
         * read from the wrong place.
         */
        override fun createFromParcel(parcel: Parcel): Filter {
            val filterName = parcel.readString()
            val filterViewName= parcel.readString()
            val values:ArrayList<Value>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The list is pre-sized from the stored count, so flag 1 followed by size 3 yields
                // three Values read back to back.
                ArrayList<Value>(size).apply {
                    repeat(size) {
                        add(parcelableCreator<Value>().createFromParcel(parcel) )
                    }
                }
            }

            return Filter(filterName,filterViewName,values)
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }
}
