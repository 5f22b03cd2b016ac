/*
 * Holds the one required integer argument for IChingFragment and converts it to and from a Bundle
 * under the key "i_ching_code".
 */
package com.elsavik.ui.iching

import android.os.Bundle
import androidx.navigation.NavArgs

data class IChingFragmentArgs(
    val iChingCode: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("i_ching_code", this.iChingCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IChingFragmentArgs {
            bundle.classLoader = IChingFragmentArgs::class.java.classLoader
            val __iChingCode : Int
            // Bundle.getInt returns 0 for an absent key, so the explicit check is what turns a
            // missing argument into an IllegalArgumentException.
            if (bundle.containsKey("i_ching_code")) {
                __iChingCode = bundle.getInt("i_ching_code")
            } else {
                throw IllegalArgumentException("Required argument \"i_ching_code\" is missing and does not have an android:defaultValue")
            }
            return IChingFragmentArgs(__iChingCode)
        }
    }
}
