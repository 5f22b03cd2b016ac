package com.elsavik.utils

/**
 * Keys of preferences, intent extras and broadcast actions shared between the screens, the
 * repositories and the playback service.
 */
object Constants {
    const val LIBRARY_SORT = "LIBRARY_SORT"
    const val LIBRARY_SELECTED_TAB_INDEX = "LIBRARY_SELECTED_TAB_INDEX"
    const val ACTION_SLEEP_TIMER = "com.elsavik.ACTION_SLEEP_TIMER"
    const val ACTION_UPDATE_SLEEP_TIMER = "com.elsavik.ACTION_UPDATE_SLEEP_TIMER"
    const val IS_LOADING = "IS_LOADING"
    const val MINUTES = "MINUTES"
    const val SERVICE_LOCAL_BINDING = "SERVICE_LOCAL_BINDING"
    const val TIMER_UNTIL_FINISH = "TIMER_UNTILL_FINISH"
}
