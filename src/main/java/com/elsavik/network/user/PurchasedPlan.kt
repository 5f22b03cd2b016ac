/*
 * Holds one purchased plan in three forms: a Gson-mapped response item, a Room row in
 * tbl_purchased_plan keyed by id, and a Parcelable. The Parcel constructor and writeToParcel must
 * read and write in exactly the same order. That order is id, then createdOn and endDateTime, then
 * the seven strings, and startDateTime last, so reordering or adding a field means changing both.
 * CREATOR rebuilds each instance through the Parcel constructor.
 */
package com.elsavik.network.user

import androidx.room.Entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "tbl_purchased_plan", primaryKeys = ["id"])
data class PurchasedPlan(
    var id: String,
    @Expose @SerializedName("createdOnInUnixMilliseconds")
    var createdOn: Long?,
    @Expose @SerializedName("endDateTimeInUnixMilliseconds")
    var endDateTime: Long?,
    @Expose @SerializedName("paymentStatus")
    var paymentStatus: String?,
    @Expose @SerializedName("planDurationType")
    var planDurationType: String?,
    @Expose @SerializedName("planType")
    var planType: String?,
    @Expose @SerializedName("PurchaseStatus")
    var purchaseStatus: String?,
    @Expose @SerializedName("purchaseStore")
    var purchaseStore: String?,
    @Expose @SerializedName("purchaseType")
    var purchaseType: String?,
    @Expose @SerializedName("purchasedProvidedProducts")
    var purchasedProvidedProducts: String?,
    @Expose @SerializedName("startDateTimeInUnixMilliseconds")
    var startDateTime: Long?
) : Parcelable {
    // Nullable longs are stored as a presence flag (0 = null) followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    /**
     * For createdOn = 1700000000000 and endDateTime = null, this writes id, then 1 and the long,
     * then only 0. The Parcel constructor turns these back into the value and null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Copied to a local so Kotlin can smart-cast the mutable property to a non-null Long for
        // writeLong.
        val createdOn = createdOn
        if (createdOn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdOn)
        }
        val endDateTime = endDateTime
        if (endDateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(endDateTime)
        }
        parcel.writeString(paymentStatus)
        parcel.writeString(planDurationType)
        parcel.writeString(planType)
        parcel.writeString(purchaseStatus)
        parcel.writeString(purchaseStore)
        parcel.writeString(purchaseType)
        parcel.writeString(purchasedProvidedProducts)
        val startDateTime = startDateTime
        if (startDateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startDateTime)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val PURCHASED_PLAN_PAID = "Paid"
        const val PURCHASED_PLAN_FREE = "FreePlan"

        @JvmField
        val CREATOR: Parcelable.Creator<PurchasedPlan> = object : Parcelable.Creator<PurchasedPlan> {
            override fun createFromParcel(parcel: Parcel): PurchasedPlan {
                return PurchasedPlan(parcel)
            }

            // Returns an array of nulls of the requested size for the caller to fill, as
            // Parcelable.Creator requires.
            override fun newArray(size: Int): Array<PurchasedPlan?> {
                return arrayOfNulls(size)
            }
        }
    }

}
