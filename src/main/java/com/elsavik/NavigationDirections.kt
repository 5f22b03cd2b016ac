/*
 * Builds the navigation request for the global action R.id.action_global_recoveryPasswordFragment
 * and packs the email into its arguments Bundle.
 */
package com.elsavik

import android.os.Bundle
import androidx.navigation.NavDirections

public class NavigationDirections private constructor() {
    private data class ActionGlobalRecoveryPasswordFragment(
        public val email: String = ""
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_global_recoveryPasswordFragment

        public override val arguments: Bundle
            get() {
                // Each read of arguments builds a new Bundle, and the destination reads the email
                // back under the key "email". When no email is given, that value is an empty
                // string.
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }

    public companion object {
        public fun actionGlobalRecoveryPasswordFragment(email: String = ""):
                NavDirections = ActionGlobalRecoveryPasswordFragment(email)
    }
}
