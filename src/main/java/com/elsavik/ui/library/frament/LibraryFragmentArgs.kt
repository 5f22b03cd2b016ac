/*
 * Carries the library fragment's single navigation argument, an optional uri string, to and from a
 * Bundle under the "uri" key.
 */
package com.elsavik.ui.library.frament

import android.os.Bundle
import androidx.navigation.NavArgs

data class LibraryFragmentArgs(
    val uri: String? = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("uri", this.uri)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LibraryFragmentArgs {
            bundle.classLoader = LibraryFragmentArgs::class.java.classLoader
            val __uri : String?
            if (bundle.containsKey("uri")) {
                __uri = bundle.getString("uri")
            } else {
                __uri = ""
            }
            return LibraryFragmentArgs(__uri)
        }
    }
}
