/*
 * Builds the NavDirections objects that SignInFragment passes to the navigation controller, one
 * factory per outgoing action; the actions that carry an email put the typed email into their
 * argument bundle.
 */
package com.elsavik.ui.account.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elsavik.NavigationDirections
import com.elsavik.R

class SignInFragmentDirections private constructor() {

    companion object {
        fun actionSignInFragmentToAccountFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_signInFragment_to_accountFragment)
        }

        fun actionSignInFragmentToSignUpFragment(email: String = ""): NavDirections {
            return ActionSignInFragmentToSignUpFragment(email)
        }

        fun actionGlobalRecoveryPasswordFragment(email: String = ""): NavDirections {
            return NavigationDirections.actionGlobalRecoveryPasswordFragment(email)
        }
    }

    /**
     * Each read of arguments builds a fresh Bundle with the email under the key "email",
     * defaulting to an empty string; as a data class, two instances with the same email are equal.
     */
    private data class ActionSignInFragmentToSignUpFragment(val email: String = "") : NavDirections {
        override val actionId: Int = R.id.action_signInFragment_to_signUpFragment
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("email", email)
                }
            }
    }
}
