/*
 * Builds the navigation directions for each action that leaves the main settings screen. Most
 * actions carry no arguments and are wrapped in ActionOnlyNavDirections with just their action id.
 * Two private data classes carry arguments and write them into a new Bundle each time arguments is
 * read. Callers obtain every instance through the companion factory functions.
 */
package com.elsavik.ui.setting.fargment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elsavik.R
import com.elsavik.network.user.PurchasedPlan

/**
 * The private constructor keeps the outer class from being instantiated, so only the companion
 * functions are used.
 */
class MainSettingFragmentDirections private constructor() {
    /**
     * As a data class, two directions with the same uri compare equal.
     */
    private data class ActionMainSettingFragmentToSettingWebViewFragment(
        val uri: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_mainSettingFragment_to_settingWebViewFragment

        /**
         * A fresh Bundle is built on every read, and the "uri" key must match the argument name
         * the destination reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("uri", this@ActionMainSettingFragmentToSettingWebViewFragment.uri)
            }
    }

    /**
     * The default of null lets this action be created with no plan list at all.
     */
    private data class ActionMainSettingFragmentToPlansFragment(
        val purchasePlan: Array<PurchasedPlan>? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_mainSettingFragment_to_plansFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() = Bundle().apply {
                // putParcelableArray takes an array of Parcelable, hence the cast. A null array is
                // still stored under the "purchasePlan" key as a null value.
                putParcelableArray("purchasePlan", this@ActionMainSettingFragmentToPlansFragment.purchasePlan as Array<out Parcelable>?)
            }
    }

    companion object {
        /**
         * Each argument-free factory returns an ActionOnlyNavDirections holding only the action
         * id, so its arguments bundle is empty.
         */
        fun actionMainSettingFragmentToSettingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainSettingFragment_to_settingFragment)

        fun actionMainSettingFragmentToSettingThemeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainSettingFragment_to_settingThemeFragment)

        fun actionMainSettingFragmentToSettingNotifFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainSettingFragment_to_settingNotifFragment)

        fun actionMainSettingFragmentToAboutUsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainSettingFragment_to_aboutUsFragment)

        fun actionMainSettingFragmentToAddressFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainSettingFragment_to_addressFragment)

        fun actionMainSettingFragmentToCrispFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainSettingFragment_to_crispFragment)

        fun actionMainSettingFragmentToSocialMediaFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainSettingFragment_to_socialMediaFragment)

        fun actionMainSettingFragmentToCancelSubscriptionSettingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainSettingFragment_to_cancelSubscriptionSettingFragment)

        /**
         * The uri is passed through unchanged and only written to the Bundle when arguments is
         * read.
         */
        fun actionMainSettingFragmentToSettingWebViewFragment(uri: String):
                NavDirections = ActionMainSettingFragmentToSettingWebViewFragment(uri)

        fun actionMainSettingFragmentToFaqFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainSettingFragment_to_faqFragment)

        fun actionMainSettingFragmentToEditProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainSettingFragment_to_editProfileFragment)

        fun actionMainSettingFragmentToUpgradePasswordFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainSettingFragment_to_upgradePasswordFragment)

        /**
         * Calling this with no argument yields directions whose bundle holds null for
         * "purchasePlan".
         */
        fun actionMainSettingFragmentToPlansFragment(
            purchasePlan: Array<PurchasedPlan>? = null
        ): NavDirections = ActionMainSettingFragmentToPlansFragment(purchasePlan)
    }
}
