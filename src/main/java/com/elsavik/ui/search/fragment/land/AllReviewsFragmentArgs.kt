/*
 * Converts the single required productId navigation argument to and from a Bundle: toBundle stores
 * it under the key "productId", and fromBundle reads that same key back into a typed instance.
 */
package com.elsavik.ui.search.fragment.land

import android.os.Bundle
import androidx.navigation.NavArgs

data class AllReviewsFragmentArgs(
        val productId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("productId", this.productId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AllReviewsFragmentArgs {
            bundle.classLoader = AllReviewsFragmentArgs::class.java.classLoader
            // Both a missing key and a key present with a null value are rejected, so a returned
            // instance always holds a non-null productId.
            val __productId : String?
            if (bundle.containsKey("productId")) {
                __productId = bundle.getString("productId")
                if (__productId == null) {
                    throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            return AllReviewsFragmentArgs(__productId)
        }
    }
}
