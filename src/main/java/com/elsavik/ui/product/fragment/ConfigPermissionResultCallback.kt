/*
 * On success, calls preDefaultPermissionDialog with an action that requests storage write
 * permission; a false result does nothing.
 */
package com.elsavik.ui.product.fragment

internal class ConfigPermissionResultCallback(
private val fragment: VideoLandFragment
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            fragment.preDefaultPermissionDialog(
                ConfigStoragePermissionAction(fragment)
            )
        }
    }
}
