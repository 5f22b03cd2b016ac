/*
 * Holds VideoLandFragment's navigation arguments and converts them to and from a Bundle under the
 * keys bookId, link and isSimilar. toBundle always writes all three keys, nulls included.
 * fromBundle falls back to the constructor default for any absent key.
 */
package com.elsavik.ui.product.fragment

import android.os.Bundle

import androidx.navigation.NavArgs

data class VideoLandFragmentArgs(
        val bookId: String? = null,
        val link: String? = null,
        val isSimilar: Boolean = false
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
        fun fromBundle(bundle: Bundle): VideoLandFragmentArgs {
            // Sets the class loader before any read, so that values are unpacked with this app's
            // classes.
            bundle.classLoader = VideoLandFragmentArgs::class.java.classLoader
            val __bookId : String?
            if (bundle.containsKey("bookId")) {
                // A key that is present but holds null yields null, the same as an absent key.
                __bookId = bundle.getString("bookId")
            } else {
                __bookId = null
            }
            val __link : String?
            if (bundle.containsKey("link")) {
                __link = bundle.getString("link")
            } else {
                __link = null
            }
            val __isSimilar : Boolean
            if (bundle.containsKey("isSimilar")) {
                __isSimilar = bundle.getBoolean("isSimilar")
            } else {
                __isSimilar = false
            }
            return VideoLandFragmentArgs(__bookId, __link, __isSimilar)
        }
    }
}
