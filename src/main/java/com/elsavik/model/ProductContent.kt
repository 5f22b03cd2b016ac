/*
 * Wraps a Product list and a Sort list read from JSON and passes them between Android components
 * as a Parcelable. writeToParcel writes each list as a count followed by its elements, delegating
 * to each element's own writeToParcel. createFromParcel reads a count and then calls that element
 * type's CREATOR that many times. Both sides must keep the products-then-sorts order.
 */
package com.elsavik.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ProductContent(
    @SerializedName("products")
    @Expose
    var products: ArrayList<Product>,
    @SerializedName("sorts")
    @Expose
    var sorts: ArrayList<Sort>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes just 0, and the matching read loop then runs zero times.
        parcel.writeInt(products.size)
        for (product in products) {
            product.writeToParcel(parcel, flags)
        }
        parcel.writeInt(sorts.size)
        for (sort in sorts) {
            sort.writeToParcel(parcel, flags)

        }
    }

    companion object CREATOR : Parcelable.Creator<ProductContent> {
        override fun createFromParcel(parcel: Parcel): ProductContent {
            return ProductContent(
                ArrayList<Product>().apply {
                    val size = parcel.readInt()
                    // 0 until size excludes size, so a count of 3 reads three elements.
                    for (i in 0 until size) {
                        add(Product.CREATOR.createFromParcel(parcel))
                    }
                },
                ArrayList<Sort>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(Sort.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ProductContent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
