/*
 * Holds the shared-preference key names, each string equal to its constant's name; internal limits
 * their use to this module, and the companion makes them static.
 */
package com.elsavik.utils

class UserConstants {
    companion object {
        // saved preference constant
        internal const val PREF_GUEST_TOKEN = "PREF_GUEST_TOKEN"
        internal const val PREF_DEVICE_NAME = "PREF_DEVICE_NAME"
        internal const val PREF_OS_VERSION = "PREF_OS_VERSION"
        internal const val PREF_OS_NAME = "PREF_OS_NAME"
        internal const val PREF_INSTANCE_ID = "PREF_INSTANCE_ID"
        internal const val PREF_CUSTOMER_ID = "PREF_CUSTOMER_ID"
        internal const val PREF_IS_GUEST = "PREF_IS_GUEST"
    }
}
