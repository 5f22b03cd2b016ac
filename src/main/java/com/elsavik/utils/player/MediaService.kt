/*
 * Process-wide holder for a MediaPlaybackService reference, null until set.
 */
package com.elsavik.utils.player

import com.elsavik.service.MediaPlaybackService

object  MediaService {
    var mService: MediaPlaybackService? = null
}
