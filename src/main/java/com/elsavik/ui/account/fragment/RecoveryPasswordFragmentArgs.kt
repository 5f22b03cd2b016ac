/*
 * Carries the recovery screen's single navigation argument, an email string, to and from a Bundle
 * under the key "email". A missing key gives an empty string.
 */
package com.elsavik.ui.account.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class RecoveryPasswordFragmentArgs(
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
        fun fromBundle(bundle: Bundle): RecoveryPasswordFragmentArgs {
            // The class loader is set on the bundle before anything is read from it.
            bundle.setClassLoader(RecoveryPasswordFragmentArgs::class.java.classLoader)
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                __email = ""
            }
            return RecoveryPasswordFragmentArgs(
                __email
                    ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
