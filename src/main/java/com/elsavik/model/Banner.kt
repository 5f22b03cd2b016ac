/*
 * A HomeModel subtype carrying a body, a name and an optional BannerExecution, read from JSON by
 * Gson and passed through a Parcel. The nullable execution is written as an int presence flag
 * followed by its own parcel data, and createFromParcel reads that flag before anything else.
 * Field order in the two methods must stay aligned. The companion also holds four banner type
 * labels.
 */
package com.elsavik.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.network.product.BannerExecution

class Banner(
        @Expose
        @SerializedName("bannerExecution")
        var bannerExecution: BannerExecution?,
        @Expose
        @SerializedName("body")
        var body: String?,
        @Expose
        @SerializedName("name")
        var name: String?
) : HomeModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the execution itself
        if (bannerExecution == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The execution writes its own fields right after the flag, with no type name, so the
            // reader has to know to use BannerExecution's creator.
            bannerExecution!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(body)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            // The flag is read first: 0 gives null, and any other value lets the parcelize creator
            // for BannerExecution read the bytes that follow, before the two strings.
            return Banner(
                    if (parcel.readInt() == 0) null else parcelableCreator<BannerExecution>().createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
        /**
         * Type label constants that nothing in this class reads.
         */
        const val TYPE_TEXT = "Text"
        const val TYPE_FILTER = "Filter"
        const val TYPE_PRODUCT = "Product"
        const val TYPE_LINK_TO_APP = "LinkToApp"
    }


}
