/*
 * Holds the fragment's navigation arguments. toBundle writes the three values under fixed keys and
 * fromBundle reads them back under the same keys, so the key strings in both places must match.
 */
package com.elsavik.ui.product.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class AudioLandFragmentArgs(
        val bookId: String? = null,
        val link: String? = null,
        val isSimilar: Boolean = false
) : NavArgs {
        fun toBundle(): Bundle = Bundle().apply {
                // A null bookId or link is still written, as a key with a null value.
                putString("bookId", bookId)
                putString("link", link)
                putBoolean("isSimilar", isSimilar)
        }

        companion object {
                @JvmStatic
                fun fromBundle(bundle: Bundle): AudioLandFragmentArgs {
                        bundle.setClassLoader(AudioLandFragmentArgs::class.java.classLoader)
                        // An absent key gives the same default as the constructor: null for the
                        // strings and false for isSimilar.
                        return AudioLandFragmentArgs(
                                bookId = if (bundle.containsKey("bookId")) bundle.getString("bookId") else null,
                                link = if (bundle.containsKey("link")) bundle.getString("link") else null,
                                isSimilar = if (bundle.containsKey("isSimilar")) bundle.getBoolean("isSimilar") else false
                        )
                }
        }
}
