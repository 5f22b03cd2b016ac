/*
 * Models a product review that Room stores in tbl_reviews and Gson maps from JSON, and that can be
 * passed between Android components as a Parcelable. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so any field added to one must be added at the same
 * position in the other. The setHelpFullStatus extension changes the vote totals when the current
 * user's helpful vote changes.
 */
package com.elsavik.model

import androidx.room.Entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "tbl_reviews", primaryKeys = ["id"])
data class Review(var productId: String? = null,
                  @SerializedName("customerId")
                  @Expose val customerId: String? = null,
                  @SerializedName("customerName")
                  @Expose val customerName: String? = null,
                  @SerializedName("allowViewingProfiles")
                  @Expose var allowViewingProfiles: Boolean? = null,
                  @SerializedName("title")
                  @Expose val title: String? = null,
                  @SerializedName("reviewText")
                  @Expose val reviewText: String? = null,
                  @SerializedName("rating")
                  @Expose var rating: Int? = 1,
                  @SerializedName("helpfulYesTotal")
                  @Expose var helpfulYesTotal: Int? = null,
                  @SerializedName("helpfulNoTotal")
                  @Expose var helpfulNoTotal: Int? = null,
                  @SerializedName("writtenOnStr")
                  @Expose val writtenOnStr: String? = null,
                  @SerializedName("id")
                  @Expose val id: String,
                  @SerializedName("isHelpful")
                  @Expose var isHelpful: Boolean? = null) : Parcelable {

	/**
	 * Each nullable Int or Boolean comes after a flag int, where 0 means null and no value
	 * follows. For example, rating 4 is read as 1 then 4, while a null rating is a single 0.
	 * Booleans come back as value != 0. The !! on id holds only because writeToParcel always
	 * writes the non-null id at that slot.
	 */
	private constructor(parcel: Parcel) : this(
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readInt().run { if (this == 0) null else parcel.readInt() != 0 },
			parcel.readString(),
			parcel.readString(),
			parcel.readInt().run { if (this == 0) null else parcel.readInt() },
			parcel.readInt().run { if (this == 0) null else parcel.readInt() },
			parcel.readInt().run { if (this == 0) null else parcel.readInt() },
			parcel.readString(),
			parcel.readString()!!,
			parcel.readInt().run { if (this == 0) null else parcel.readInt() != 0 })

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(productId)
		parcel.writeString(customerId)
		parcel.writeString(customerName)
		// The flag is written before the value so the reader can tell null apart from false
		// without a second read.
		if (allowViewingProfiles == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (allowViewingProfiles!!) 1 else 0)
		}
		parcel.writeString(title)
		parcel.writeString(reviewText)
		// The presence flag is needed because rating is nullable even though its default is 1.
		if (rating == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(rating!!)
		}
		if (helpfulYesTotal == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(helpfulYesTotal!!)
		}
		if (helpfulNoTotal == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(helpfulNoTotal!!)
		}
		parcel.writeString(writtenOnStr)
		// id goes between writtenOnStr and the isHelpful flag, matching the read order.
		parcel.writeString(id)

		if (isHelpful == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (isHelpful!!) 1 else 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Android finds the creator through a static field named CREATOR, and a companion object with
	 * that name provides it.
	 */
	companion object CREATOR : Parcelable.Creator<Review> {

		override fun createFromParcel(parcel: Parcel): Review = Review(parcel)

		override fun newArray(size: Int): Array<Review?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * Compares every constructor property. Two reviews with the same id but different vote totals
	 * or isHelpful are therefore unequal, even though Room treats them as the same row.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true

		if (other !is Review) return false

		if (productId != other.productId) return false
		if (customerId != other.customerId) return false
		if (customerName != other.customerName) return false
		if (allowViewingProfiles != other.allowViewingProfiles) return false
		if (title != other.title) return false
		if (reviewText != other.reviewText) return false
		if (rating != other.rating) return false
		if (helpfulYesTotal != other.helpfulYesTotal) return false
		if (helpfulNoTotal != other.helpfulNoTotal) return false
		if (writtenOnStr != other.writtenOnStr) return false
		if (id != other.id) return false
		if (isHelpful != other.isHelpful) return false

		return true
	}

	/**
	 * Combines the same fields as equals, with a null counting as 0 and each step multiplied by
	 * 31, so equal reviews always hash equally.
	 */
	override fun hashCode(): Int {
		var result = productId?.hashCode() ?: 0
		result = 31 * result + (customerId?.hashCode() ?: 0)
		result = 31 * result + (customerName?.hashCode() ?: 0)
		result = 31 * result + (allowViewingProfiles?.hashCode() ?: 0)
		result = 31 * result + (title?.hashCode() ?: 0)
		result = 31 * result + (reviewText?.hashCode() ?: 0)
		result = 31 * result + (rating?.hashCode() ?: 0)
		result = 31 * result + (helpfulYesTotal?.hashCode() ?: 0)
		result = 31 * result + (helpfulNoTotal?.hashCode() ?: 0)
		result = 31 * result + (writtenOnStr?.hashCode() ?: 0)
		result = 31 * result + id.hashCode()
		result = 31 * result + (isHelpful?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "Review(productId=$productId, customerId=$customerId, customerName=$customerName, allowViewingProfiles=$allowViewingProfiles, title=$title, reviewText=$reviewText, rating=$rating, helpfulYesTotal=$helpfulYesTotal, helpfulNoTotal=$helpfulNoTotal, writtenOnStr=$writtenOnStr, id=$id, isHelpful=$isHelpful)"
	}
}

/**
 * Moves the current user's vote between the two totals. With isHelpful true, yes 5, no 2 and
 * status false, the result is yes 4, no 3. A first vote, where isHelpful is null, only increments
 * one total. Repeating the same vote matches no branch and leaves the totals unchanged.
 */
fun Review.setHelpFullStatus(status: Boolean) {
	when {
		isHelpful == true && !status -> {
			// A missing total falls back to 1 before decrementing, so it ends at 0 rather than -1.
			helpfulYesTotal = (helpfulYesTotal ?: 1) - 1
			helpfulNoTotal = (helpfulNoTotal ?: 0) + 1
		}
		isHelpful == false && status -> {
			helpfulYesTotal = (helpfulYesTotal ?: 0) + 1
			helpfulNoTotal = (helpfulNoTotal ?: 1) - 1
		}
		isHelpful == null -> {
			if (status) helpfulYesTotal = (helpfulYesTotal ?: 0) + 1
			else helpfulNoTotal = (helpfulNoTotal ?: 0) + 1
		}
	}
	// Set after the branches because each branch reads the previous vote.
	isHelpful = status
}
