/*
 * Represents one chapter of a product's media as an immutable data class that implements
 * Parcelable by hand. writeToParcel writes the fields in declaration order and puts a 0/1 flag
 * before each nullable number, so a null value survives the round trip. CREATOR.createFromParcel
 * reads them back in exactly that order. The two methods must change together: a field added to
 * one and not the other shifts every later read.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable

data class MediaChapter(
    val productId: Int?=-1,
    val partID: Int? = -1,
    val partName: String?="",
    val startTime: Long? = 0,
    val endTime: Long? = 0,
    val length : Long? = 0,
    val sortID: Int? = 0,
    val parentID: Int? = -1,
    val levelID: Int? = 0,
    val creationDate: String?="",
    val modificationDate: String?=""
) : Parcelable {

    /**
     * Example: partID = 7 writes 1 and then 7, while partID = null writes only 0, so the reader
     * must consume the flag before deciding whether to read a value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (productId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productId)
        }
        if (partID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.partID)
        }
        // Strings need no flag because writeString records null itself.
        parcel.writeString(this.partName)
        if (startTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startTime)
        }
        if (endTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.endTime)
        }
        if (length == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.length)
        }
        if (sortID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.sortID)
        }
        if (parentID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.parentID)
        }
        if (levelID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.levelID)
        }
        // The two dates close the stream, after levelID, and createFromParcel reads them last in
        // the same order.
        parcel.writeString(creationDate)
        parcel.writeString(modificationDate)

    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaChapter> {
        // Each nullable number is preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): MediaChapter {
            // Arguments are positional and mirror the write order. The product id, part id, name,
            // start time, end time, length, sort id, parent id and level id come first, then the
            // two dates.
            return MediaChapter(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MediaChapter?> {
            return arrayOfNulls(size)
        }
    }
}
