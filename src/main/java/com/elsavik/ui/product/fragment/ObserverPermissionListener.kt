/*
 * When granted is true, requests write access to external storage with request code 1 at once,
 * with no dialog first as ConfigPermissionListener shows. False does nothing.
 */
package com.elsavik.ui.product.fragment

import android.Manifest

class ObserverPermissionListener(private val fragment: AudioLandFragment) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            fragment.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }
    }
}
