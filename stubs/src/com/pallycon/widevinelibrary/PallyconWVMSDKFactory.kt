/*
 * Stand-in for the Pallycon Widevine library (not served by any registry), written from the app's calls.
 * Hands out the one SDK instance of the process (it keeps no context).
 */
@file:Suppress("UNUSED_PARAMETER")

package com.pallycon.widevinelibrary

import android.content.Context

object PallyconWVMSDKFactory {
    private var instance: PallyconWVMSDK? = null

    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): PallyconWVMSDK =
        instance ?: PallyconWVMSDK().also { instance = it }
}
