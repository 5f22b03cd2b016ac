/*
 * Holds a filter attribute with a name, view name, id and a list of FilterValue entries, read from
 * JSON by Gson under the serialized names and passed around as a Parcelable. It can also be
 * cloned. writeToParcel and the CREATOR must agree on the order: name, view name, id, then the
 * flagged value list.
 */
package com.elsavik.network.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.FilterValue

data class FilterAttribute(
    @SerializedName("filterName")
    @Expose
    var filterName: String?,
    @SerializedName("filterViewName")
    @Expose
    var filterViewName: String?,
    @SerializedName("id")
    @Expose
    var id: String?,
    @SerializedName("values")
    @Expose
    var values: ArrayList<FilterValue>?
) : Parcelable, Cloneable {
    /**
     * Object.clone makes a shallow copy, so the clone shares the same values list and FilterValue
     * items, and edits through one are seen in the other.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filterName)
        parcel.writeString(filterViewName)
        parcel.writeString(id)
        // A leading 0 marks a null list, 1 is followed by the size and the items
        if (values == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(values!!.size)
            for (i in values!!) {
                // Items are written inline, so reading them back needs FilterValue.CREATOR rather
                // than a generic parcelable read.
                i.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        const val CLASS_TYPE_NAME = "ClassTypeName"

        @JvmField
        val CREATOR: Parcelable.Creator<FilterAttribute> = object : Parcelable.Creator<FilterAttribute> {
            override fun createFromParcel(parcel: Parcel): FilterAttribute {
                val filterName = parcel.readString()
                val filterViewName= parcel.readString()
                val id = parcel.readString()
                // A stored 0 gives a null list rather than an empty one, so a list that was null
                // before parcelling stays null afterwards.
                val values:ArrayList<FilterValue>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // For example, flag 1 and size 2 make this loop call FilterValue.CREATOR twice
                    // on the following bytes.
                    ArrayList<FilterValue>(size).apply {
                        repeat(size) {
                            add(FilterValue.CREATOR.createFromParcel(parcel) )
                        }
                    }
                }

                return FilterAttribute(filterName,filterViewName,id,values)
            }

            override fun newArray(size: Int): Array<FilterAttribute?> {
                return arrayOfNulls(size)
            }
        }
    }
}
