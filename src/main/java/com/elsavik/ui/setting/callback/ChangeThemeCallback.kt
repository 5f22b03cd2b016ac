/*
 * Receives the result of a theme change, which may be null.
 */
package com.elsavik.ui.setting.callback

import com.elsavik.model.response.Response

interface ChangeThemeCallback {
    fun changeTheme(theme: Response<String>?)
}
