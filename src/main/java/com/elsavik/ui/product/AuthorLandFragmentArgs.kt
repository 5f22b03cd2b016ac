/*
 * Packs one required product attribute into a Bundle and back for the author screen. toBundle
 * picks putParcelable or putSerializable by checking which interface ProductObjectAttribute
 * implements, and fromBundle accepts either form. A type implementing neither throws
 * UnsupportedOperationException in both directions, and fromBundle rejects a missing key or a null
 * value with IllegalArgumentException.
 */
package com.elsavik.ui.product

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavik.model.ProductObjectAttribute
import java.io.Serializable

data class AuthorLandFragmentArgs(
    val saProduct: ProductObjectAttribute
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ProductObjectAttribute::class.java)) {
            result.putParcelable("saProduct", this.saProduct as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductObjectAttribute::class.java)) {
            result.putSerializable("saProduct", this.saProduct as Serializable)
        } else {
            throw UnsupportedOperationException(ProductObjectAttribute::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthorLandFragmentArgs {
            // Sets the class loader so stored product objects can be rebuilt.
            bundle.classLoader = AuthorLandFragmentArgs::class.java.classLoader
            val __saProduct : ProductObjectAttribute?
            if (bundle.containsKey("saProduct")) {
                if (Parcelable::class.java.isAssignableFrom(ProductObjectAttribute::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProductObjectAttribute::class.java)) {
                    // A plain get returns the value whichever way it was stored, so both branches
                    // of toBundle read back the same way.
                    __saProduct = bundle.get("saProduct") as ProductObjectAttribute?
                } else {
                    throw UnsupportedOperationException(ProductObjectAttribute::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__saProduct == null) {
                    throw IllegalArgumentException("Argument \"saProduct\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"saProduct\" is missing and does not have an android:defaultValue")
            }
            return AuthorLandFragmentArgs(__saProduct)
        }
    }
}
