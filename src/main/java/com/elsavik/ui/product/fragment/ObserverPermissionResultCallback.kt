/*
 * On success, requests storage write permission with request code 1 directly, skipping the dialog
 * step that ConfigPermissionResultCallback adds; false does nothing.
 */
package com.elsavik.ui.product.fragment

import android.Manifest

internal class ObserverPermissionResultCallback(
    private val fragment: VideoLandFragment
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            fragment.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }
    }
}
