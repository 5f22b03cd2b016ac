/*
 * Only when granted is true, it shows the pre-permission dialog and, from its callback, requests
 * write access to external storage with request code 1.
 */
package com.elsavik.ui.product.fragment

import android.Manifest

class ConfigPermissionListener(private val fragment: AudioLandFragment) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            fragment.preDefaultPermissionDialog {
                fragment.requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
        }
    }
}
