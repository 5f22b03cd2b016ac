/*
 * Builds the NavDirections for each navigation action that leaves the sign-up screen. Only the
 * confirm-email action carries an argument. Recovery-password directions come from the global
 * NavigationDirections.
 */
package com.elsavik.ui.account.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elsavik.NavigationDirections
import com.elsavik.R

class SignUpFragmentDirections private constructor() {
  private data class ActionSignUpFragmentToConfirmEmailFragment(
    val email: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_signUpFragment_to_confirmEmailFragment

    /**
     * A new Bundle is built on each read, keyed "email" so the destination finds the argument.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        return result
      }
  }

  companion object {
    fun actionSignUpFragmentToSignInFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpFragment_to_signInFragment)

    fun actionSignUpFragmentToConfirmEmailFragment(email: String): NavDirections =
        ActionSignUpFragmentToConfirmEmailFragment(email)

    fun actionSignUpFragmentToAccountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpFragment_to_accountFragment)


    /**
     * With the default empty email, recovery can open without an address; the value is passed on
     * unchanged.
     */
    fun actionGlobalRecoveryPasswordFragment(email: String = ""): NavDirections {
      return NavigationDirections.actionGlobalRecoveryPasswordFragment(email)

    }
  }
}
