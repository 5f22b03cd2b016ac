/*
 * Builds the navigation actions that leave the account screen. Each companion factory returns a
 * NavDirections that carries the action id, and the two actions with arguments pack them into a
 * new Bundle each time arguments is read. The constructor is private, so the companion is the only
 * way to get an action.
 */
package com.elsavik.ui.account.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elsavik.R
import com.elsavik.network.user.PurchasedPlan

class AccountFragmentDirections private constructor() {
    private data class ActionAccountFragmentToPlansFragment(
        val purchasePlan: Array<PurchasedPlan>? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_accountFragment_to_plansFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The PurchasedPlan array is cast to a Parcelable array to fit the Bundle. A null
                // array is stored as null under the key purchasePlan.
                result.putParcelableArray("purchasePlan", this.purchasePlan as Array<out Parcelable>?)
                return result
            }
    }

    private data class ActionAccountFragmentToSignUpFragment(
        val email: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_accountFragment_to_signUpFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }

    companion object {
        fun actionAccountFragmentToMainSettingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accountFragment_to_mainSettingFragment)

        fun actionAccountFragmentToPlansFragment(
            purchasePlan: Array<PurchasedPlan>? = null
        ): NavDirections = ActionAccountFragmentToPlansFragment(purchasePlan)

        /**
         * When no argument is given, the sign-up screen receives an empty email string.
         */
        fun actionAccountFragmentToSignUpFragment(email: String = ""): NavDirections =
            ActionAccountFragmentToSignUpFragment(email)
    }
}
