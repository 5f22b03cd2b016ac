/*
 * Holds the navigation arguments for SignUpFragment: one email string, defaulting to empty, stored
 * under the Bundle key "email".
 */
package com.elsavik.ui.account.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignUpFragmentArgs(
    val email: String = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
            bundle.setClassLoader(SignUpFragmentArgs::class.java.classLoader)
            val __email : String
            // A missing key falls back to the empty default, while a key that is present but null
            // throws IllegalArgumentException.
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email") ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            } else {
                __email = ""
            }
            return SignUpFragmentArgs(__email)
        }
    }
}
