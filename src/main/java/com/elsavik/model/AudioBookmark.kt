/*
 * Stores an audio bookmark as a Room row keyed by productId, chapterId and bookmarkDetail, maps it
 * to JSON through Gson names, and makes it Parcelable. The parcel writes fields in constructor
 * order. Each nullable Boolean is written as a presence flag followed by its value, and
 * createFromParcel reads them back in the same order.
 */
package com.elsavik.model

import androidx.room.Entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Calendar

/**
 * The composite key lets one chapter hold many bookmarks as long as bookmarkDetail differs; a row
 * with all three values equal collides on the key.
 */
@Entity(tableName = "tbl_audio_book_mark", primaryKeys = ["productId", "chapterId", "bookmarkDetail"])
class AudioBookmark(
    @Expose
    @SerializedName("productId")
    var productId: String,

    @Expose
    @SerializedName("chapterId")
    var chapterId: String,

    @Expose
    @SerializedName("note")
    var note: String,

    @Expose
    @SerializedName("bookmarkDetail")
    var bookmarkDetail: Long,

    @Expose
    @SerializedName("bookmarkTimeInUnixTime")
    var unixTimeInMilliseconds: Long,

    var isSyncServer: Boolean? = false,

    var createdTime: Boolean? = false,

    @Expose
    @SerializedName("createdTimeInMilliseconds")
    var creationDate: Long = Calendar.getInstance()
        .timeInMillis,// time in millis format which bookmark is created.

    var isDeleted: Boolean = false,

    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("os")
    var os: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productId)
        out.writeString(chapterId)
        out.writeString(note)
        out.writeLong(bookmarkDetail)
        out.writeLong(unixTimeInMilliseconds)

        // Example: null writes a single 0; true writes 1 then 1; false writes 1 then 0. Without
        // the presence flag, null and false could not be told apart on read.
        if (isSyncServer == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isSyncServer!!) 1 else 0)
        }

        if (createdTime == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (createdTime!!) 1 else 0)
        }

        out.writeLong(creationDate)
        out.writeInt(if (isDeleted) 1 else 0)
        out.writeString(id)
        out.writeString(os)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioBookmark> = object : Parcelable.Creator<AudioBookmark> {
            override fun createFromParcel(parcel: Parcel): AudioBookmark {
                // The constructor makes these three strings non-null, so readString returns their
                // text here; !! turns an unexpected null into a NullPointerException.
                val productId = parcel.readString()!!
                val chapterId = parcel.readString()!!
                val note = parcel.readString()!!
                val bookmarkDetail = parcel.readLong()
                val unixTimeInMilliseconds = parcel.readLong()

                var isSyncServer: Boolean? = null
                // The presence flag is read first. A second int is consumed as the value only when
                // the flag is nonzero, matching the one- or two-int layout that was written.
                if (parcel.readInt() != 0) isSyncServer = parcel.readInt() != 0

                var createdTime: Boolean? = null
                if (parcel.readInt() != 0) createdTime = parcel.readInt() != 0

                // creationDate is restored as written, so the current-time default only applies to
                // newly constructed bookmarks.
                val creationDate = parcel.readLong()
                val isDeleted = parcel.readInt() != 0
                val id = parcel.readString()
                val os = parcel.readString()

                return AudioBookmark(
                    productId,
                    chapterId,
                    note,
                    bookmarkDetail,
                    unixTimeInMilliseconds,
                    isSyncServer,
                    createdTime,
                    creationDate,
                    isDeleted,
                    id,
                    os
                )
            }

            override fun newArray(size: Int): Array<AudioBookmark?> {
                return arrayOfNulls(size)
            }
        }
    }
}
