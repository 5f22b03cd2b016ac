/*
 * Stand-in for the Pallycon Widevine library (not served by any registry), written from the app's calls.
 * A licence service that always refuses: this build has no Widevine licence server, so no licence is
 * ever downloaded or granted and no DRM session is ever created (createDrmSessionManagerByToken
 * never returns; its type is Nothing, which the app passes on to ExoPlayer's renderers factory).
 * Refusals are thrown as PallyconDrmException and also reported to the event listener on the main thread.
 */
@file:Suppress("UNUSED_PARAMETER")

package com.pallycon.widevinelibrary

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.util.UUID

class PallyconWVMSDK internal constructor() {
    private var loggingListener: PallyconLoggingListener? = null
    private var eventListener: PallyconEventListener? = null
    private var handler: Handler = Handler(Looper.getMainLooper())
    var siteId: String? = null
        private set

    fun setPallyconLoggingListener(listener: PallyconLoggingListener?) {
        loggingListener = listener
    }

    fun setPallyconEventListener(listener: PallyconEventListener?) {
        eventListener = listener
    }

    @Throws(PallyconDrmException::class, UnAuthorizedDeviceException::class)
    fun init(context: Context?, handler: Handler?, siteId: String?, siteKey: String?) {
        if (handler != null) this.handler = handler
        this.siteId = siteId
        log("init: site $siteId")
    }

    @Throws(PallyconDrmException::class, PallyconServerResponseException::class, NetworkConnectedException::class)
    fun downloadLicenseByToken(drmSchemeUuid: UUID?, licenseServerUrl: String?, contentUri: Uri?, token: String?) {
        throw refuse("licence for $contentUri")
    }

    @Throws(PallyconDrmException::class)
    fun createDrmSessionManagerByToken(
        drmSchemeUuid: UUID?, licenseServerUrl: String?, contentUri: Uri?, userId: String?,
        contentId: String?, token: String?, multiSession: Boolean
    ): Nothing {
        val e = refuse("DRM session for $contentUri")
        eventListener?.let { l -> handler.post { l.onDrmSessionManagerError(e) } }
        throw e
    }

    /** No licence is ever stored, so there is nothing to remove. */
    @Throws(PallyconDrmException::class, NetworkConnectedException::class)
    fun removeLicense(
        drmSchemeUuid: UUID?, licenseServerUrl: String?, contentUri: Uri?, userId: String?,
        contentId: String?, optionalId: String?
    ) {
        log("removeLicense: no licence held for $contentUri")
    }

    private fun refuse(what: String): PallyconDrmException {
        log("refused: $what")
        return PallyconDrmException("Widevine licence refused ($what): no licence service in this build")
    }

    private fun log(message: String) {
        loggingListener?.log("PallyconWVMSDK", message)
    }
}
