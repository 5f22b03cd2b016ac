/*
 * Carries the home screen's optional link navigation argument, written to and read from a Bundle
 * under the key "link". fromBundle returns a null link when the key is absent, matching the
 * default of the data class.
 */
package com.elsavik.ui.home.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class HomeFragmentArgs(
        val link: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("link", this.link)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            bundle.classLoader = HomeFragmentArgs::class.java.classLoader
            val __link : String?
            if (bundle.containsKey("link")) {
                __link = bundle.getString("link")
            } else {
                __link = null
            }
            return HomeFragmentArgs(__link)
        }
    }
}
