/*
 * Gives activities a theme and locale taken from stored preferences. The theme key chooses light
 * or dark, and the default theme follows the system night mode. The language key chooses between
 * the AppTheme styles for "fa" and the English styles for everything else. setSelectedTheme
 * applies a style, getVirtualTheme reports whether light or dark is in effect, and
 * setSelectedLanguage pushes a locale into the resources.
 */
package com.elsavik.ui.main.activity

import android.content.SharedPreferences
import android.content.res.Configuration
import com.elsavik.R
import dagger.android.support.DaggerAppCompatActivity
import java.util.Locale
import javax.inject.Inject

open class BaseActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    fun setSelectedTheme(configuration: Configuration, theme: String) {
        when (theme) {
            "THEME_LIGHT" -> {
                setTheme(getLightLanguage())
            }
            "THEME_DARK" -> {
                setTheme(getDarkLanguage())
            }
            "THEME_DEFAULT" -> {
                // If the night bits are undefined, neither branch matches and no theme is set
                // here.
                when (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO -> {
                        setTheme(getLightLanguage())
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        setTheme(getDarkLanguage())
                    }
                }
            }
        }
    }

    private fun getLightLanguage(): Int {
        // Any language other than "fa", including the "en" fallback, selects the English style.
        return if (getSelectedLanguage() == "fa") {
            R.style.AppTheme
        } else {
            R.style.AppThemeEnglish
        }
    }

    private fun getDarkLanguage(): Int {
        return if (getSelectedLanguage() == "fa") {
            R.style.AppThemeDark
        } else {
            R.style.AppThemeDarkEnglish
        }
    }

    fun getSelectedLanguage(): String {
        return sharedPreferences.getString("PREF_LANGUAGE", "en")?:"en"
    }

    fun getVirtualTheme(configuration: Configuration): String {
        return if (getSelectedTheme() == "THEME_DEFAULT") {
            // Only NIGHT_NO maps to light; a night mode of yes or undefined both report
            // "THEME_DARK".
            if ((configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
                "THEME_LIGHT"
            } else "THEME_DARK"
        } else getSelectedTheme()
    }

    private fun getSelectedTheme(): String {
        return sharedPreferences.getString("PREF_THEME", "THEME_DEFAULT") ?: "THEME_DEFAULT"
    }

    fun setSelectedLanguage(language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration(resources.configuration)
        // Layout direction comes from the locale, so "fa" turns layouts right-to-left.
        config.setLayoutDirection(locale)
        config.locale = locale
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
        resources.configuration.setLocale(locale)
    }

}
