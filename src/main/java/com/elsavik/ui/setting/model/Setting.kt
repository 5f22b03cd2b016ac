/*
 * Holds four settings values and implements Parcelable by hand, writing and reading them as a
 * fixed sequence of primitives.
 */
package com.elsavik.ui.setting.model

import android.os.Parcel
import android.os.Parcelable

data class Setting(
    var appearance: Int,
    var fontFamily: Int,
    var brightness: Float,
    var fontSize: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order and types here must match createFromParcel exactly (int, int, float, int), or values
     * shift into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(appearance)
        out.writeInt(fontFamily)
        out.writeFloat(brightness)
        out.writeInt(fontSize)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Setting> = object : Parcelable.Creator<Setting> {
            override fun createFromParcel(parcel: Parcel): Setting {
                return Setting(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Setting?> {
                return arrayOfNulls(size)
            }
        }
    }
}
