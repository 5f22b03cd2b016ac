/*
 * Holds one store purchase record in three forms: Room stores it in the tbl_google_purchase table,
 * Gson maps it by its serialized field names, and Android passes it between components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order
 * and shape, because a Parcel carries no field names.
 */
package com.elsavik

import androidx.room.Entity
import androidx.room.PrimaryKey

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "tbl_google_purchase")
data class Purchase(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @Expose @SerializedName("acknowledged") var acknowledged: Boolean?,
    @Expose @SerializedName("autoRenewing") var autoRenewing: Boolean?,
    @Expose @SerializedName("orderId") var orderId: String?,
    @Expose @SerializedName("packageName") var packageName: String?,
    @Expose @SerializedName("productId") var productId: String?,
    @Expose @SerializedName("purchaseState") var purchaseState: Int?,
    @Expose @SerializedName("purchaseTime") var purchaseTime: Long?,
    @Expose @SerializedName("purchaseToken") var purchaseToken: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Each nullable primitive is written as a presence flag followed by its value. For
        // example, acknowledged = true writes 1, 1, while null writes only 0, so the reader must
        // skip the value read.
        if (this.acknowledged == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.acknowledged!!) 1 else 0)
        }

        if (this.autoRenewing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.autoRenewing!!) 1 else 0)
        }
        parcel.writeString(orderId)
        parcel.writeString(packageName)
        parcel.writeString(productId)
        if (this.purchaseState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.purchaseState!!)
        }
        if (this.purchaseTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flag for purchaseTime is written as an Int, but its value is written as a Long,
            // so the reader has to call readLong after reading the flag.
            parcel.writeLong(this.purchaseTime!!)
        }
        parcel.writeString(purchaseToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Purchase> = object : Parcelable.Creator<Purchase> {
            // Kotlin evaluates these arguments in order, which matches the write sequence. In each
            // flagged field, the flag readInt runs before the value read.
            override fun createFromParcel(parcel: Parcel) = Purchase(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Purchase?> {
                return arrayOfNulls(size)
            }
        }
    }
}
