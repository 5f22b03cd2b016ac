/*
 * Holds the signed-in user's existing review of a product, filled by Gson from the JSON fields
 * marked @Expose and made Parcelable for passing between Android components. Nullable Boolean and
 * Int fields are written as a presence flag followed by the value, while strings are written
 * directly. The Parcel constructor reads fields in the same order writeToParcel writes them.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * To get the details of installed user's review
 */
data class ExistedReview(
    @Expose
    @SerializedName("allowViewingProfiles")
    var allowViewingProfiles: Boolean?,
    @Expose
    @SerializedName("customerId")
    var customerId: String?,
    @Expose
    @SerializedName("customerName")
    var customerName: String?,
    @Expose
    @SerializedName("helpfulNoTotal")
    var helpfulNoTotal: Int?,
    @Expose
    @SerializedName("helpfulYesTotal")
    var helpfulYesTotal: Int?,
    @Expose
    @SerializedName("id")
    var id: String?,
    @Expose
    @SerializedName("productId")
    var productId: String?,
    @Expose
    @SerializedName("rating")
    var rating: Int?,
    @Expose
    @SerializedName("reviewText")
    var reviewText: String?,
    @Expose
    @SerializedName("title")
    var title: String?,
    @Expose
    @SerializedName("writtenOnStr")
    var writtenOnStr: String?
) : Parcelable {
    /**
     * Each nullable number or Boolean is preceded by an int flag, 0 meaning null;
     * allowViewingProfiles is then read as an int, where any non-zero value becomes true.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()==0) null else parcel.readInt(),
        if (parcel.readInt()==0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()==0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Boolean takes two ints: true becomes 1,1, false becomes 1,0, and null becomes just 0.
        if (allowViewingProfiles == null ) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowViewingProfiles!!) 1 else 0)
        }

        parcel.writeString(customerId)
        parcel.writeString(customerName)
        // Example: helpfulNoTotal 4 is written as 1,4.
        if (helpfulNoTotal == null ) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(helpfulNoTotal!!)
        }
        if (helpfulYesTotal == null ) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(helpfulYesTotal!!)
        }
        parcel.writeString(id)
        parcel.writeString(productId)
        if (rating == null ) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(rating!!)
        }

        parcel.writeString(reviewText)
        parcel.writeString(title)
        parcel.writeString(writtenOnStr)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR makes Kotlin compile it to a static CREATOR field, which
     * Android's Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<ExistedReview> {
        override fun createFromParcel(parcel: Parcel): ExistedReview {
            return ExistedReview(parcel)
        }

        override fun newArray(size: Int): Array<ExistedReview?> {
            return arrayOfNulls(size)
        }
    }
}
