/*
 * Describes one chapter of a product: Gson fills it from JSON fields marked @Expose, Room stores
 * it in tbl_chapter keyed by id plus productId, and Parcelable lets it travel inside Android
 * Bundles and Intents. The Parcel constructor and writeToParcel must read and write the same
 * fields in the same order. The companion holds string constants for chapter types and the CREATOR
 * that rebuilds instances from a Parcel.
 */
package com.elsavik.model

import androidx.room.Entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "tbl_chapter", primaryKeys = ["id", "productId"])
class Chapter(
    @Expose @SerializedName("id")
    val id: String,

    @Expose
    @SerializedName("title")
    val title: String?,

    @Expose
    @SerializedName("durationInMilliseconds")
    val duration: Double?,

    @Expose
    @SerializedName("position")
    val position: Int?,

    @Expose
    @SerializedName("urls")
    var urls: ArrayList<Urls>?,

    @Expose
    @SerializedName("startTime")
    val startTime: String?,

    @Expose
    @SerializedName("type")
    val type: String? = null,

    var productId: String
) : Parcelable, Cloneable {

    /**
     * Object.clone copies each field reference, so a clone shares the same urls list; reassigning
     * urls on the clone is independent, but changing the list's contents affects both.
     */
    public override fun clone(): Chapter {
        return super.clone() as Chapter
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; each nullable number or list is
     * preceded by an int flag where 0 means null, and a null id or productId in the parcel throws
     * at the !! calls.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            // Size followed by the items, without per-item null markers
            val size = parcel.readInt()
            // For two Urls the parcel holds flag 1, size 2, then each Urls record written by
            // Urls.writeToParcel.
            ArrayList<Urls>(size).apply {
                repeat(size) { add(Urls.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    ) {
    }

    /**
     * duration 1500.0 is written as int 1 then double 1500.0, while a null duration is written as
     * the single int 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        if (duration == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(duration)
        }

        if (position == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(position)
        }

        // The local copy lets the null check smart-cast, which a mutable property like urls does
        // not allow.
        val urlList = urls
        if (urlList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(urlList.size)
            for (url in urlList) {
                url.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(startTime)
        parcel.writeString(type)
        parcel.writeString(productId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val AUDIO_SAMPLE_TYPE = "Audio Sample"
        const val AUDIO_TYPE = "Audio"
        const val VIDEO_TYPE = "Video"
        const val VIDEO_SAMPLE_TYPE = "Video Sample"
        const val EBOOK_TYPE = "Epub"
        const val EBOOK_SAMPLE_TYPE = "Epub Sample"

        @JvmField
        val CREATOR: Parcelable.Creator<Chapter> = object : Parcelable.Creator<Chapter> {
            override fun createFromParcel(parcel: Parcel): Chapter {
                return Chapter(parcel)
            }

            override fun newArray(size: Int): Array<Chapter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
