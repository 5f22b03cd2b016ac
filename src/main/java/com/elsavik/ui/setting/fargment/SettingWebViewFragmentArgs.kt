/*
 * Holds the web view screen's one required argument, a URI string, and converts it to and from a
 * Bundle under the key uri.
 */
package com.elsavik.ui.setting.fargment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * uri is non-null, so every instance carries a value.
 */
data class SettingWebViewFragmentArgs(
    val uri: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("uri", this.uri)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingWebViewFragmentArgs {
            bundle.classLoader = SettingWebViewFragmentArgs::class.java.classLoader
            val __uri : String?
            if (bundle.containsKey("uri")) {
                __uri = bundle.getString("uri")
                if (__uri == null) {
                    throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
            }
            return SettingWebViewFragmentArgs(__uri)
        }
    }
}
