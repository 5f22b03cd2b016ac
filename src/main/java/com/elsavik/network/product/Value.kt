/*
 * Holds one name read from JSON, and Parcelize generates its Parcelable code.
 */
package com.elsavik.network.product

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Value(

	@Expose
	@SerializedName("name")
	var name: String?

) : Parcelable
