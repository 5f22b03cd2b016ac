/*
 * Holds display settings (publisher default, EpubAlignment, line spacing, scroll mode) and makes
 * them Parcelable so they can be passed through Android parcels.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable

class AdvanceSetting(
    var isPublisherDefault: Boolean,
    var epubAlignment: EpubAlignment,
    var lineSpaceSize: Float = 0.0f,
    var isScrollMode: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0 ints, and EpubAlignment writes its own fields inline.
     * createFromParcel must read in this exact order, or every later field shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isPublisherDefault) 1 else 0)
        epubAlignment.writeToParcel(out, flags)
        out.writeFloat(lineSpaceSize)
        out.writeInt(if (isScrollMode) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AdvanceSetting> {
        override fun createFromParcel(parcel: Parcel): AdvanceSetting {

            // Any nonzero int reads as true, matching the 1 or 0 written above.
            val isPublisherDefault = parcel.readInt() != 0
            val epubAlignment = EpubAlignment.CREATOR.createFromParcel(parcel)
            val lineSpaceSize = parcel.readFloat()
            val isScrollMode = parcel.readInt() != 0

            return AdvanceSetting(
                isPublisherDefault,
                epubAlignment,
                lineSpaceSize,
                isScrollMode
            )
        }

        override fun newArray(size: Int): Array<AdvanceSetting?> {
            return arrayOfNulls(size)
        }

    }
}
