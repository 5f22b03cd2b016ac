/*
 * Holds one settings entry: an id, a title, an Int src, an optional nested list of entries of the
 * same type, and a checked flag.
 */
package com.elsavik.model

data class MainSettingModel(
    var id: Int,
    var title: String,
    var src: Int,
    var listOfSettings: ArrayList<MainSettingModel>? = null,
    var isChecked: Boolean = false
) {

    /**
     * The ids fall into three ranges: 10–13, 20–23 and 30–35.
     */
    companion object {
        const val SETTING_EDIT_INFO = 10
        const val SETTING_CHANGE_PASS = 11
        const val SETTING_BUY_SUBSCRIPTION = 12
        const val SETTING_LOGOUT = 13
        const val SETTING_FAQ = 20
        const val SETTING_SEND_EMAIL = 21
        const val SETTING_ADDRESS = 22
        const val SETTING_ONLINE_SUPPORT = 23
        const val SETTING_LIBRA_TEAM = 30
        const val SETTING_GO_TO_SITE = 31
        const val SETTING_RATE_APP = 32
        const val SETTING_PRIVACY = 33
        const val SETTING_THEME = 34
        const val SETTING_LANGUAGE = 35
    }

    /**
     * The callback passes only the Int id, so a receiver identifies the entry by comparing it with
     * the constants above.
     */
    interface onClickMainSettingItem {
        fun onClickMainSettingItem(id: Int)
    }
}
