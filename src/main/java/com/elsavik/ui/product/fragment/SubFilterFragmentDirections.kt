/*
 * Offers one navigation action, popping out of the sub search filter, as NavDirections that carry
 * no arguments.
 */
package com.elsavik.ui.product.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elsavik.R

class SubFilterFragmentDirections private constructor() {
    companion object {
        fun actionPopOutSubSearchFilter() : NavDirections = ActionOnlyNavDirections(R.id.action_pop_out_sub_search_filter)
    }
}
