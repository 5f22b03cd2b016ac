/*
 * Moves an optional array of purchased plans into the plans screen through a Bundle; toBundle and
 * fromBundle must use the same "purchasePlan" key.
 */
package com.elsavik.ui.plan.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.elsavik.network.user.PurchasedPlan

data class PlansFragmentArgs(
    val purchasePlan: Array<PurchasedPlan>? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("purchasePlan", this.purchasePlan)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlansFragmentArgs {
            // Sets the class loader first so the bundle can rebuild PurchasedPlan objects.
            bundle.classLoader = PlansFragmentArgs::class.java.classLoader
            val __purchasePlan : Array<PurchasedPlan>?
            if (bundle.containsKey("purchasePlan")) {
                // Each element is cast back to PurchasedPlan; a null array stays null.
                __purchasePlan = bundle.getParcelableArray("purchasePlan")?.map { it as PurchasedPlan }?.toTypedArray()
            } else {
                __purchasePlan = null
            }
            return PlansFragmentArgs(__purchasePlan)
        }
    }
}
