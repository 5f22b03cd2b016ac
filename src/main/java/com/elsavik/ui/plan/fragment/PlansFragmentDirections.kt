/*
 * Builds the navigation action from the plans screen to the settings web view, passing the target
 * address as the "uri" string argument.
 */
package com.elsavik.ui.plan.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elsavik.R

class PlansFragmentDirections private constructor() {
  private data class ActionPlansFragmentToSettingWebViewFragment(
    val uri: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_plansFragment_to_settingWebViewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("uri", this.uri)
        return result
      }
  }

  companion object {
    fun actionPlansFragmentToSettingWebViewFragment(uri: String): NavDirections =
        ActionPlansFragmentToSettingWebViewFragment(uri)
  }
}
