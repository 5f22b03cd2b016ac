/*
 * Exposes one navigation action from the sort screen, carrying no arguments; the private
 * constructor leaves only the companion factory.
 */
package com.elsavik.ui.product.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elsavik.R

class SubSortFragmentDirections private constructor() {
  companion object {
    fun actionPopOutSubSearchSort(): NavDirections = ActionOnlyNavDirections(R.id.action_pop_out_sub_search_sort)
  }
}
