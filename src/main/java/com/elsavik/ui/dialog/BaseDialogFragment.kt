/*
 * Lets bottom-sheet dialogs pick their dialog style from a theme setting.
 */
package com.elsavik.ui.dialog

import android.content.res.Configuration

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsavik.R

open class BaseDialogFragment : BottomSheetDialogFragment() {

    /**
     * An explicit THEME_LIGHT or THEME_DARK wins. Any other value follows the system night mode,
     * and an undefined night mode falls back to the light style. For example, theme "auto" with
     * UI_MODE_NIGHT_YES yields AppThemeDialogDark.
     */
    fun getBaseStyle(
        configuration: Configuration,
        theme: String
    ): Int {
        val appTheme = theme
        return when {
            appTheme == "THEME_LIGHT" -> {
                R.style.AppThemeDialog
            }
            appTheme == "THEME_DARK" -> {
                R.style.AppThemeDialogDark
            }
            else -> {
                when (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO -> {
                        R.style.AppThemeDialog
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        R.style.AppThemeDialogDark
                    }
                    else -> {
                        R.style.AppThemeDialog
                    }
                }
            }
        }
    }
}
