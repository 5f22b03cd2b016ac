/*
 * Media controller callback whose metadata and playback-state handlers have empty bodies. Session
 * events are only passed on to the base Callback implementation.
 */
package com.elsavik.ui.product.fragment

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

class ControllerCallback : MediaControllerCompat.Callback() {
    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {

    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {

    }

    override fun onSessionEvent(event: String, extras: Bundle) {
        super.onSessionEvent(event, extras)
    }
}
