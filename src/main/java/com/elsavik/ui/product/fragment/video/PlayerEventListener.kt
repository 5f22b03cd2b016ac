/*
 * Handles every ExoPlayer playback error for a video fragment as a licence problem. It switches
 * the fragment to the Widevine DRM scheme, deletes the stored licence for the current chapter on
 * an IO coroutine, and then asks the product view model for a new Widevine token on the main
 * thread, passing the fragment's token observer. The listener reads and writes the fragment's
 * state directly. Because requireContext runs inside the IO coroutine, it throws if the fragment
 * has been detached by the time that coroutine runs.
 */
package com.elsavik.ui.product.fragment.video

import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.elsavik.utils.DownloadService
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayerEventListener(private val fragment: VideoFragment) : Player.EventListener {

    override fun onPlayerError(e: ExoPlaybackException) {
        var errorString: String? = null
        // Picks the exception that matches the error type to build the text; any other type falls
        // back to the exception's own string.
        when (e.type) {
            ExoPlaybackException.TYPE_RENDERER -> {
                val cause = e.rendererException
                errorString = cause.toString()
            }
            ExoPlaybackException.TYPE_SOURCE -> {
                val cause = e.sourceException
                errorString = cause.toString()
            }
            ExoPlaybackException.TYPE_UNEXPECTED -> {
                val cause = e.unexpectedException
                errorString = cause.toString()
            }
            else -> {
                errorString = e.toString()
            }
        }
        Log.d(
            "TAG",
            "onPlayerError: playerError: " + e.type + " -- " + e.message
        )
        // This runs for every error type, so any playback failure moves the fragment to Widevine
        // before the token is refreshed.
        fragment.drmSchemeUuid = UUID.fromString(C.WIDEVINE_UUID.toString())
        val uri = Uri.parse(fragment.getAudioUrlByQualityRate(fragment.chapter))
        val productId = fragment.audioBook?.id
        // Drop the stored licence, then request a fresh Widevine token on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            val chapter = fragment.chapter
            // The licence is removed only when both a chapter and a guid are set, but the token
            // request below runs in either case.
            if (chapter != null && fragment.guid != null) {
                DownloadService.removeLicence(
                    fragment.requireContext(),
                    fragment.chapter!!,
                    fragment.guid!!,
                    fragment.productViewModel.getQualityRate(),
                )
            }
            // This is launched from inside the IO job after removeLicence returns, so the new
            // token is requested only once the old licence is gone. The view model call itself
            // runs on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                fragment.productViewModel.getProductToken(
                    fragment.chapter?.productId ?: "",
                    fragment.chapter?.id ?: "",
                    "Widevine",
                    fragment.tokenObserver
                )
            }
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
    }

    override fun onPositionDiscontinuity(reason: Int) {
        super.onPositionDiscontinuity(reason)
    }
}
