/*
 * Requests the external storage write permission through the fragment, with request code 1.
 */
package com.elsavik.ui.product.fragment

import android.Manifest

internal class ConfigStoragePermissionAction(
private val fragment: VideoLandFragment
): () -> Unit {
    override fun invoke() {
        fragment.requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1
        )
    }
}
