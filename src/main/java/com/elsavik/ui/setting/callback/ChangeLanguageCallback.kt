/*
 * Receives the result of a language change, which may be null.
 */
package com.elsavik.ui.setting.callback

import com.elsavik.model.response.Response
import com.elsavik.network.StringResult

interface ChangeLanguageCallback {
    fun changeLanguage(lang: Response<StringResult>?)
}
