package com.elsavik.permissions

import android.Manifest
import android.app.Activity

/**
 * Runs an action of the given activity that needs a permission: at once when the permission is
 * held; otherwise it asks for the permission and the action does not run (the user taps again once
 * it is granted).
 */
class PermissionHelper(activity: Activity, private val permissions: Permissions) {

    fun storagePermission(onGranted: () -> Unit) {
        if (permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            onGranted()
        } else {
            permissions.request(STORAGE_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    companion object {
        const val STORAGE_REQUEST_CODE = 102
    }
}
