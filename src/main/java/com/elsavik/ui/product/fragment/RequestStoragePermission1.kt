/*
 * A callback that asks for external-storage write permission under request code 1, which tells its
 * result apart from code 2.
 */
package com.elsavik.ui.product.fragment

import android.Manifest

internal class RequestStoragePermission1(
    private val fragment: BookLandFragment2
) : () -> Unit {

    override fun invoke() {
        fragment.requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            1
        )
    }
}
