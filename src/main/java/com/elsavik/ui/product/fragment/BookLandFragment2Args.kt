/*
 * Converts three book-screen navigation arguments between a Bundle and a typed value. toBundle
 * writes each field under its own key and fromBundle reads them back, so a round trip restores the
 * same values; absent keys fall back to null, null and false, matching the constructor defaults.
 */
package com.elsavik.ui.product.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class BookLandFragment2Args(
    val bookId: String? = null,
    val link: String? = null,
    val isSimilar:Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("bookId", this.bookId)
        result.putString("link", this.link)
        result.putBoolean("isSimilar", this.isSimilar)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookLandFragment2Args {
            bundle.setClassLoader(BookLandFragment2Args::class.java.classLoader)
            val __bookId: String?
            if (bundle.containsKey("bookId")) {
                // A key stored with a null value yields null, the same as a missing key.
                __bookId = bundle.getString("bookId")
            } else {
                __bookId = null
            }
            val __link: String?
            if (bundle.containsKey("link")) {
                __link = bundle.getString("link")
            } else {
                __link = null
            }

            val __isSimilar : Boolean
            if (bundle.containsKey("isSimilar")){
                __isSimilar = bundle.getBoolean("isSimilar")
            }else{
                __isSimilar = false
            }
            return BookLandFragment2Args(__bookId, __link, __isSimilar)
        }
    }
}
