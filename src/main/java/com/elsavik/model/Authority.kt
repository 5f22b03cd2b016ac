/*
 * Holds one authority record that Gson reads from the JSON keys named on each property, and lets
 * it pass between Android components as a Parcelable. writeToParcel writes the five strings in
 * declaration order and CREATOR reads them back positionally in that same order, so adding or
 * reordering a property means changing both sides together.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Authority(
        @Expose
        @SerializedName("authorityUrl")
        var authorityUrl: String?,
        @Expose
        @SerializedName("description")
        var description: String?,
        @Expose
        @SerializedName("id")
        var id: String?,
        @Expose
        @SerializedName("name")
        var name: String?,
        @Expose
        @SerializedName("pictureUrl")
        var pictureUrl: String?
) : Parcelable {

    /**
     * Null properties survive the round trip because writeString accepts null and readString
     * returns it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authorityUrl)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(pictureUrl)
    }

    /**
     * Returns 0 because nothing here writes file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Authority> {
        override fun createFromParcel(parcel: Parcel): Authority {
            return Authority(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Authority?> {
            return arrayOfNulls(size)
        }
    }

}
