/*
 * Defines the three EPUB text alignments as a Parcelable enum, so a choice can be put into a
 * Bundle or Intent; each value is written as its name and read back by name.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An enum to display epub text alignment styles
 */
enum class EpubAlignment : Parcelable {
    ALIGNMENT_RIGHT, ALIGNMENT_JUSTIFY, ALIGNMENT_LEFT;

    public override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpubAlignment> = object : Parcelable.Creator<EpubAlignment> {
            // valueOf throws IllegalArgumentException for a name that matches no constant, and a
            // null string fails at !!.
            override fun createFromParcel(parcel: Parcel): EpubAlignment {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<EpubAlignment?> = arrayOfNulls(size)
        }
    }
}
