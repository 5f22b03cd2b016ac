/*
 * Builds ExoPlayer SimpleExoPlayer instances for chapter audio, either from a chapter's first URL
 * with the stream format inferred, or from a local or remote URI read through a progressive
 * extractor source. Each entry point in the companion first assigns the shared
 * mediaDataSourceFactory. It then fills a Builder with URI, local URI, position and callback, and
 * the Builder yields a Player whose createPlayer overloads prepare the media, seek and set speech
 * audio attributes. The shared factory must be assigned before createPlayer runs, because
 * buildMediaSource and the renderers-factory overload both read it. A separate path sets up the
 * Widevine SDK and wraps its DRM session manager in a renderers factory.
 */
package com.elsavik.service.player

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.obredex.test.encryptefile.EncryptedDataSourceFactory
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Util
import com.elsavik.model.Chapter
import com.elsavik.utils.fileName
import com.pallycon.widevinelibrary.PallyconDrmException
import com.pallycon.widevinelibrary.PallyconEventListener
import com.pallycon.widevinelibrary.PallyconWVMSDK
import com.pallycon.widevinelibrary.PallyconWVMSDKFactory
import com.pallycon.widevinelibrary.UnAuthorizedDeviceException
import java.util.UUID

/**
 * Defines a static methods to simply build a DRMSessionManager SimpleExoPlayer
 */
class SimplePlayerFactory {

    /**
     * Holds state shared by every player built here. The data-source factory is overwritten by
     * each entry point and read later during building. The track selector is a single instance
     * handed to each player built with a renderers factory.
     */
    companion object {
        /**
         * Null until an entry point assigns it. The DASH, SS and HLS branches dereference it with
         * !!, so building one of those sources before any assignment throws NullPointerException.
         */
        private var mediaDataSourceFactory: DataSource.Factory? = null
        /**
         * Attached as the transfer listener only when buildDataSourceFactory is called with
         * useBandwidthMeter set to true.
         */
        private val BANDWIDTH_METER: DefaultBandwidthMeter = DefaultBandwidthMeter()
        private var trackSelector = DefaultTrackSelector()

        /**
         * Builds a simple function to build a SimpleExoPlayer instance.
         * @param context
         * @param chapter all the data for a chapter
         * @param position of the playhead
         * @param userAgent - string for attaching during a network request.
         * @return a simple exoplayer instance with a player attached.
         */
        fun getSamplePlayer(
            context: Context,
            chapter: Chapter?,
            position: Long = 0,
            userAgent: String = Util.getUserAgent(context, "ExoPlayerDemo")
        ): SimpleExoPlayer {
            // Must run before createPlayer, because buildMediaSource reads the shared factory.
            // Passing false means no transfer listener is attached.
            mediaDataSourceFactory = buildDataSourceFactory(context, userAgent, false)

            // Uses the no-argument createPlayer, so the format is inferred from the chapter URL
            // and no local URI is consulted.
            return Builder(context, userAgent)
                .setUriFromChapter(chapter)
                .seekTo(position)
                .build()
                .createPlayer()
        }

        /**
         * Builds a simple function to build a SimpleExoPlayer instance.
         * @param context
         * @param chapter all the data for a chapter
         * @param position of the playhead
         * @param userAgent - string for attaching during a network request.
         * @return a simple exoplayer instance with a player attached.
         */
        fun getWidevinePlayer(
            context: Context,
            chapter: Chapter,
            position: Long = 0,
            localUri: Uri?,
            uri: String,
            token: String,
            userAgent: String = Util.getUserAgent(context, "ExoPlayerDemo"),
            callback: ((Boolean) -> Unit)? = null
        ): SimpleExoPlayer? {
            // Passes every argument through unchanged. The result is null only when building
            // throws PallyconDrmException.
            return createAwsPlayer(context, chapter, position, localUri, uri, token, userAgent, callback)
        }

        /**
         * Local files get a decrypting factory and remote URIs a default one. The shared factory
         * is replaced before the builder runs, so the player built below reads through whichever
         * was chosen.
         */
        private fun createAwsPlayer(context: Context, chapter: Chapter, position: Long = 0, localUri: Uri?, uri: String, token: String, userAgent: String = Util.getUserAgent(context, "ExoPlayerDemo"), callback: ((Boolean) -> Unit)? = null): SimpleExoPlayer? {
            // Local files are read through EncryptedDataSourceFactory keyed by the local file's
            // name; remote URIs use a plain DefaultDataSourceFactory with the user agent
            // "Libra".
            mediaDataSourceFactory = if (localUri != null) {
                // If the local URI has no last path segment, the elvis fallback is passed instead.
                EncryptedDataSourceFactory(context, localUri.lastPathSegment ?: "")
            } else {
                DefaultDataSourceFactory(context, "Libra")
            }

            val player = null

            try {
                // The renderers-factory createPlayer prefers localUri over the uri string, so for
                // a local file the string is not used for playback.
                return Builder(context, userAgent)
                    .setUriString(uri)
                    .setLocalUriValue(localUri)
                    .seekTo(position)
                    .setCallbackValue(callback)
                    .build()
                    .createPlayer(DefaultRenderersFactory(context), callback)
            } catch (e: PallyconDrmException) {
                // The exception is only printed; control then falls through to return the null
                // value declared above.
                e.printStackTrace()
            }

            return player
        }

        /**
         * Builds a simple function to build a SimpleExoPlayer instance.
         * @param context
         * @param chapter all the data for a chapter
         * @param position of the playhead
         * @param userAgent - string for attaching during a network request.
         * @param callback hear about network requests.
         * @return a simple exoplayer instance with a player attached.
         */
        private fun createPallyconPlayer(
            context: Context,
            chapter: Chapter,
            position: Long = 0,
            localUri: Uri?,
            uri: String,
            token: String,
            userAgent: String = Util.getUserAgent(context, "ExoPlayerDemo"),
            callback: ((Boolean) -> Unit)? = null
        ): SimpleExoPlayer? {

            // Same default and HTTP factory, without a transfer listener, as the sample path uses.
            mediaDataSourceFactory = buildDataSourceFactory(context, userAgent, false)

            // Registered with the SDK inside getRendersFactory. Session-manager errors show a
            // toast with the exception message and are also logged; the three key events only show
            // a toast.
            val listener = object  : PallyconEventListener {
                override fun onDrmKeysLoaded(licenseInfo: MutableMap<String, String>) {
                    Toast.makeText(context, ("e.message"), Toast.LENGTH_LONG).show()
                }

                override fun onDrmSessionManagerError(e: Exception) {
                    Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
                    Log.d("TAG", "onPlayerError: drm sessionmanager $e")

                }

                override fun onDrmKeysRestored() {
                    Toast.makeText(context, ("e.message"), Toast.LENGTH_LONG).show()
                }

                override fun onDrmKeysRemoved() {
                    Toast.makeText(context, ("e.message"), Toast.LENGTH_LONG).show()
                }
            }

            var player: SimpleExoPlayer? = null

            try {
                // Initializes the SDK and registers the listener before the player is built.
                getRendersFactory(
                    context,
                    chapter,
                    localUri,
                    uri,
                    token,
                    listener
                )
                // The URI comes from the chapter's first URL, but createPlayer still uses localUri
                // instead when it is non-null.
                player =
                    Builder(context, userAgent)
                        .setUriFromChapter(chapter)
                        .setLocalUriValue(localUri)
                        .seekTo(position)
                        .setCallbackValue(callback)
                        .build()
                        .createPlayer(DefaultRenderersFactory(context), callback)
            } catch (e: PallyconDrmException) {
                // Only printed, so the method returns null and the caller gets no player.
                e.printStackTrace()
            }

            return player
        }

        private fun getRendersFactory(
            context: Context,
            chapter: Chapter,
            localUri: Uri?,
            uri: String,
            token: String,
            listener: PallyconEventListener
        ): DefaultRenderersFactory {
            // Stays null if getInstance throws one of the two caught exceptions.
            var wvmsdk: PallyconWVMSDK? = null
            try {
                wvmsdk = PallyconWVMSDKFactory.getInstance(context)
                // init runs before the listener is set, so the listener attaches to an initialized
                // SDK instance.
                wvmsdk.init(context, null, "YOUR_SITE_ID", "YOUR_SITE_KEY")
                wvmsdk.setPallyconEventListener(listener)
            } catch (e: PallyconDrmException) {
                e.printStackTrace()
            } catch (e: UnAuthorizedDeviceException) {
                e.printStackTrace()
            }

            // Round-trips the library's Widevine UUID constant through its string form into a
            // java.util.UUID.
            val uuid = UUID.fromString(C.WIDEVINE_UUID.toString())

            // Shadows the string parameter: the local URI wins, otherwise the remote string is
            // parsed.
            val uri = localUri ?: Uri.parse(uri)

            // If setup above threw, wvmsdk is still null and this !! throws NullPointerException,
            // which none of the catch clauses here handle.
            val drmSessionManagerForWidevine = wvmsdk!!.createDrmSessionManagerByToken(
                uuid,
                "https://license.pallycon.com/ri/licenseManager.do",
                uri,
                "",
                chapter.productId,
                token,
                false
            )
            // EXTENSION_RENDERER_MODE_ON lets extension renderers be used but orders them after
            // the core renderers; the DRM session manager goes to the renderers this factory
            // creates.
            return DefaultRenderersFactory(context, drmSessionManagerForWidevine, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
        }

        private fun buildDataSourceFactory(context: Context, userAgent: String? = null, listener: TransferListener?): DataSource.Factory {
            // DefaultDataSourceFactory serves file, asset and content URIs itself and forwards
            // http(s) URIs to the HTTP factory. The same listener is given to both.
            return DefaultDataSourceFactory(
                context,
                listener,
                buildHttpDataSourceFactory(userAgent, listener)
            )
        }

        private fun buildDataSourceFactory(
            context: Context,
            userAgent: String? = null,
            useBandwidthMeter: Boolean
        ): DataSource.Factory {

            // For example, useBandwidthMeter=false passes a null listener, so no bandwidth
            // estimates are collected.
            return buildDataSourceFactory(
                context,
                userAgent,
                if (useBandwidthMeter) BANDWIDTH_METER else null
            )
        }

        private fun buildHttpDataSourceFactory(userAgent: String? = null, listener: TransferListener?): HttpDataSource.Factory {
            // A null userAgent is passed through to the HTTP factory as-is.
            return DefaultHttpDataSourceFactory(userAgent, listener)
        }

        private fun buildMediaSource(
            context: Context,
            userAgent: String? = null,
            uri: Uri,
            overrideExtension: String?,
            callback: ((Boolean) -> Unit)? = null
        ): MediaSource {
            // The type comes from the URI's path extension unless overrideExtension is given. For
            // example, a path ending in .m3u8 gives TYPE_HLS and one ending in .mpd gives
            // TYPE_DASH.
            val type = Util.inferContentType(uri, overrideExtension)
            return when (type) {
                // Chunks are loaded through the shared factory and the manifest through a fresh
                // HTTP-backed factory. Only this branch installs the custom load-error policy,
                // which receives the callback.
                C.TYPE_DASH -> DashMediaSource.Factory(
                    DefaultDashChunkSource.Factory(mediaDataSourceFactory!!),
                    buildDataSourceFactory(context, userAgent, false)
                ).setLoadErrorHandlingPolicy(
                    ExoPlayerCustomPolicy(callback)
                ).createMediaSource(uri)
                // Same split between the chunk factory and the manifest factory as DASH, but with
                // the default load-error policy.
                C.TYPE_SS -> SsMediaSource.Factory(
                    DefaultSsChunkSource.Factory(mediaDataSourceFactory!!),
                    buildDataSourceFactory(context, userAgent, false)
                ).createMediaSource(uri)
                // Playlists and segments both load through the shared factory.
                C.TYPE_HLS -> HlsMediaSource.Factory(
                    mediaDataSourceFactory!!
                ).createMediaSource(uri)
                // Progressive media read with the default extractors.
                C.TYPE_OTHER -> ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)
                else -> {
                    // Reached for any inferred type other than the four handled above.
                    throw IllegalStateException("Unsupported type: $type")
                }
            }
        }
    }

    /**
     * Collects values through chained setters. build() forwards only context, userAgent, localUri,
     * uri and position, so a chapter or callback stored here does not reach Player.
     */
    private class Builder(var context: Context, var userAgent: String) {
        var chapter: Chapter? = Chapter("", "", 0.0, 0, null, "", null, "")
        var uri = ""
        var localUri: Uri? = null
        var position: Long = 0
        var callback: ((Boolean) -> Unit)? = null

        fun setUriFromChapter(chapter: Chapter?): Builder {
            this.chapter = chapter
            // Elvis binds tighter than >, so a null chapter, null list or empty list leaves uri
            // unchanged.
            if (chapter?.urls?.size ?: 0 > 0) {
                // Removes every occurrence of "stream.mpd". For example, "a/stream.mpd" becomes
                // "a/", whose path has no extension, so buildMediaSource infers TYPE_OTHER and
                // uses the extractor branch.
                uri = chapter?.urls?.get(0)?.url?.replace("stream.mpd", "") ?: ""
            }
            return this
        }

        fun setUriString(uri: String): Builder {
            this.uri = uri
            return this
        }

        fun setLocalUriValue(localUri: Uri? = null): Builder {
            this.localUri = localUri
            return this
        }

        fun seekTo(position: Long): Builder {
            this.position = position
            return this
        }

        fun setCallbackValue(callback: ((Boolean) -> Unit)? = null): Builder {
            this.callback = callback
            return this
        }

        fun build(): Player {
            // Each call returns a new Player with a snapshot of the current field values.
            return Player(context, userAgent, localUri, uri, position)
        }
    }

    /**
     * Offers two creation paths. One infers the format with default renderers and its own track
     * selector; the other always uses an extractor source with a caller-supplied renderers factory
     * and the shared track selector.
     */
    private class Player(
        var context: Context,
        var userAgent: String,
        var localUri: Uri? = null,
        var uri: String,
        var seekToPosition: Long = 0
    ) {
        /**
         * Builds a simple function to build a SimpleExoPlayer instance.
         * @return a simple exoplayer instance with a player attached.
         */
        fun createPlayer(): SimpleExoPlayer {
            // Built with default renderers and a track selector of its own, not the shared one.
            val player = SimpleExoPlayer.Builder(context).build()

            val audioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_SPEECH)
                .build()

            // Passing true makes the player request and manage audio focus itself.
            player.setAudioAttributes(audioAttributes, true)

            // A null override extension means the type is inferred from the URI alone. localUri
            // plays no part on this path.
            val mediaSource = buildMediaSource(
                context,
                userAgent,
                Uri.parse(uri),
                null
            )

            player.prepare(mediaSource)

            // The position is in milliseconds, as ExoPlayer's seekTo expects; the default 0 starts
            // from the beginning.
            player.seekTo(seekToPosition)

            return player
        }

        /**
         * Builds a simple function to build a SimpleExoPlayer instance.
         * @param defaultRendersFactory - renderers factory used by the player.
         * @param callback to hear about network requests.
         * @return a simple exoplayer instance with a player attached.
         */
        fun createPlayer(
            defaultRendersFactory: DefaultRenderersFactory,
            callback: ((Boolean) -> Unit)? = null
        ): SimpleExoPlayer {
            // Every player built here shares the companion's single trackSelector instance.
            val player = ExoPlayerFactory.newSimpleInstance(
                context,
                defaultRendersFactory,
                trackSelector
            )
            // For a local file this is read through the decrypting factory that createAwsPlayer
            // assigned.
            val uri = localUri ?: Uri.parse(uri)

            val dataSourceFactory = mediaDataSourceFactory

            val extractorsFactory = DefaultExtractorsFactory()

            // Always a progressive extractor source, whatever the stream format. The null handler
            // and listener mean no media-source events are reported.
            val mediaSource = ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null)

            player.prepare(mediaSource)

            player.seekTo(seekToPosition)

            val audioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_SPEECH)
                .build()

            // The same speech attributes and focus handling as the other overload, applied here
            // after prepare and seek.
            player.setAudioAttributes(audioAttributes, true)

            return player
        }
    }
}
