/*
 * Provides the single navigation action from the splash screen to the first-setting screen, with
 * no arguments.
 */
package com.elsavik.ui.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elsavik.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashFragmentToFirstSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_firstSettingFragment)
  }
}
