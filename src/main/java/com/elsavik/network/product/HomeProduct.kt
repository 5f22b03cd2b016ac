/*
 * A Parcelable home-screen item that holds one product content object, which Gson reads from the
 * key contents, as a kind of HomeModel.
 */
package com.elsavik.network.product

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.HomeModel
import com.elsavik.model.ProductContent
import kotlinx.parcelize.Parcelize

@Parcelize
class HomeProduct(
    @SerializedName("contents")
    @Expose
    var contents: ProductContent
) : HomeModel(), Parcelable
