/*
 * Carries a filter id and its text value between Android components as a Parcelable.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable

class SearchFilter(var filterId: Int, var filterValue: String) : Parcelable {

	/**
	 * Reads in the same int-then-string order that writeToParcel writes. The !! throws if the
	 * string slot holds null.
	 */
	private constructor(parcel: Parcel) : this(
			parcel.readInt(),
			parcel.readString()!!) {
		}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(filterId)
		parcel.writeString(filterValue)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SearchFilter> {
		override fun createFromParcel(parcel: Parcel): SearchFilter {
			return SearchFilter(parcel)
		}

		override fun newArray(size: Int): Array<SearchFilter?> {
			return arrayOfNulls(size)
		}
	}
}
