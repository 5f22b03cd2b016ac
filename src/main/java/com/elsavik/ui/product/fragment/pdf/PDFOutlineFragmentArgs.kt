/*
 * Converts the outline's single optional argument to and from a Bundle under the key productTitle.
 */
package com.elsavik.ui.product.fragment.pdf

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the PDF outline: the product's title, shown over the outline.
 */
data class PDFOutlineFragmentArgs(
    val productTitle: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("productTitle", this.productTitle)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PDFOutlineFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = PDFOutlineFragmentArgs::class.java.classLoader
            // A missing key gives null, the same as the default.
            val __productTitle: String? = if (bundle.containsKey("productTitle")) bundle.getString("productTitle") else null
            return PDFOutlineFragmentArgs(__productTitle)
        }
    }
}
