/*
 * Writes the three arguments into a Bundle and reads them back under the keys uri, productTitle
 * and productId. A key that is absent reads back as null, so every argument may be left out.
 */
package com.elsavik.ui.product.fragment.pdf

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Navigation arguments of the PDF reader, under the keys the Directions into it write: the file or
 * its download address, the product's title and its id (for the saved page). All optional.
 */
data class PdfFragmentArgs(
    val uri: Uri? = null,
    val productTitle: String? = null,
    val productId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // android.net.Uri implements Parcelable, so this first branch is taken, and a null uri is
        // stored as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("uri", this.uri as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putSerializable("uri", this.uri as Serializable?)
        }
        result.putString("productTitle", this.productTitle)
        result.putString("productId", this.productId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PdfFragmentArgs {
            bundle.classLoader = PdfFragmentArgs::class.java.classLoader
            val __uri: Uri?
            if (bundle.containsKey("uri")) {
                // Same type check as toBundle; because Uri is Parcelable, the exception branch is
                // not reached.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) || Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    // Reads the raw value and casts it to Uri; a stored null comes back as null.
                    __uri = bundle["uri"] as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __uri = null
            }
            // Title and id follow the same rule: absent key, null value.
            val __productTitle: String? = if (bundle.containsKey("productTitle")) bundle.getString("productTitle") else null
            val __productId: String? = if (bundle.containsKey("productId")) bundle.getString("productId") else null
            return PdfFragmentArgs(__uri, __productTitle, __productId)
        }
    }
}
