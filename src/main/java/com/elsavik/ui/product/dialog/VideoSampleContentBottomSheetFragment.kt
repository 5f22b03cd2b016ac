/*
 * Shows a bottom sheet for a product sample: it fills the cover, duration, writer and name from
 * the product given to the constructor, and tints a backdrop with the cover's muted colour. On
 * start it connects a MediaBrowserCompat to MediaPlaybackService and also binds to that service
 * locally. The browser connection yields a MediaControllerCompat, whose callback switches the play
 * and pause buttons. The local binding hands the service the product's offline sample content and,
 * when the service's chapter matches it, attaches the service's ExoPlayer to the PlayerView. The
 * calls run in order: onCreate builds the browser, onStart connects and binds, onStop undoes both,
 * and onDestroy drops the player listener; MediaService.mService is the shared holder through
 * which all of these reach the service.
 */
package com.elsavik.ui.product.dialog

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.elsavik.R
import com.elsavik.model.Chapter
import com.elsavik.model.Product
import com.elsavik.service.MediaPlaybackService
import com.elsavik.ui.product.fragment.audio.DaggerRoundBottomSheetDialogFragment
import com.elsavik.utils.Constants
import com.elsavik.utils.GoalCalculator
import com.elsavik.utils.findWriter
import com.elsavik.utils.isMultiMediaSample
import com.elsavik.utils.player.MediaService
import com.elsavik.viewmodel.product.ProductViewModel

import java.util.UUID

import javax.inject.Inject

import org.jetbrains.anko.notificationManager

/**
 * Both values come only through the constructor, not the arguments bundle. The listener receives
 * true when the content text is tapped, just before the sheet dismisses.
 */
class VideoSampleContentBottomSheetFragment(
    var product: Product? = null,
    var onclickItemListener: ((Boolean) -> Unit)? = null
) : DaggerRoundBottomSheetDialogFragment() {
    /**
     * Created in onCreate, connected in onStart and disconnected in onStop, so it stays null
     * before onCreate.
     */
    private var mMediaBrowser: MediaBrowserCompat? = null

    @Inject
    lateinit var productViewModel: ProductViewModel
    /**
     * Assigned in onConnected and also installed on the activity, so the button handlers, which
     * look the controller up through the activity, reach the same session.
     */
    var mediaController: MediaControllerCompat? = null

    private val mConnectionCallbacks: MediaBrowserCompat.ConnectionCallback =
        object : MediaBrowserCompat.ConnectionCallback() {
            // The controller must exist before buildTransportControls, because that method
            // registers controllerCallback on it and reads its current state; a RemoteException
            // from building it is only printed.
            override fun onConnected() {
                try {
                    if (mMediaBrowser != null) {
                        val token = mMediaBrowser!!.sessionToken

                        mediaController = MediaControllerCompat(
                            requireContext(),
                            token
                        )
                        MediaControllerCompat.setMediaController(
                            requireActivity(),
                            mediaController
                        )
                        buildTransportControls()
                        metadataChanged()
                    }
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }

            override fun onConnectionSuspended() {}
            override fun onConnectionFailed() {}
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its listener: it closes, as a pick would reach
        // no one.
        if (onclickItemListener == null) dismiss()
        // The last argument passes no root hints; connecting is left to onStart so it pairs with
        // the disconnect in onStop.
        mMediaBrowser = MediaBrowserCompat(
            requireContext(),
            ComponentName(requireContext(), MediaPlaybackService::class.java),
            mConnectionCallbacks,
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.bottom_sheet_fragment_video_sample_content,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rewind steps back 10 s and fast forward jumps 30 s; a show timeout of 0 keeps the
        // controller up until a touch hides it.
        view?.findViewById<PlayerView>(R.id.player_view_audio_book)?.apply {
            setRewindIncrementMs(10000)
            setFastForwardIncrementMs(30000)
            requestFocus()
            controllerHideOnTouch = true
            controllerShowTimeoutMs = 0
        }
        view?.findViewById<PlayerView>(R.id.player_view_audio_book)?.showController()

        // Loads the first product picture when the list has at least one entry, centre-cropped
        // with 20 px corners and a 300 ms cross-fade, with the book placeholder shown meanwhile.
        Glide.with(requireActivity()).asBitmap()
            .load(if ((product?.productPicture?.size ?: 0) > 0) (product?.productPicture?.get(0)?.imageUrl ?: "") else "")
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(20)))
            .transition(BitmapTransitionOptions.withCrossFade(300))
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on and show its error handling in the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The load can finish after the sheet has left its activity; isAdded guards
                    // requireContext, which would throw then. Palette falls back to colorWhite
                    // when the bitmap has no muted swatch.
                    if (resource != null && isAdded) {
                        val mutedColor = (Palette.from(resource).generate()
                            .getMutedColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorWhite
                                )
                            ))
                        view?.findViewById<View>(R.id.view_image_back)!!
                            .setBackgroundTintList(
                                ColorStateList.valueOf(
                                    mutedColor
                                )
                            )
                    }
                    // False again, so Glide still sets the bitmap into img_product with the
                    // cross-fade.
                    return false
                }
            })
            .placeholder(R.drawable.default_image_book_item)
            .into(view?.findViewById<ImageView>(R.id.img_product)!!)
        view?.findViewById<ImageButton>(R.id.img_button_close)?.setOnClickListener { dismiss() }
        // This sheet always shows the audio group and hides the books group.
        view?.findViewById<Group>(R.id.gp_audio)!!.visibility = View.VISIBLE
        view?.findViewById<Group>(R.id.gp_books)!!.visibility = View.GONE
        // A null duration is formatted as 0 ms.
        view?.findViewById<TextView>(R.id.text_hour)!!.text =
            GoalCalculator.milliSecondToString(
                requireContext(),
                product?.durationInMilliseconds?.toLong() ?: 0L
            )
        view?.findViewById<TextView>(R.id.text_author_name)?.text =
            product?.findWriter()?.value
        view?.findViewById<TextView>(R.id.text_product_name)?.text = product?.name
        // The pick is reported before the sheet closes, so the listener runs while the fragment is
        // still added.
        view?.findViewById<TextView>(R.id.text_content)?.setOnClickListener {
            onclickItemListener?.invoke(true)
            dismiss()
        }
        // A null hasSampleProduct counts as false and hides the sample row.
        view?.findViewById<ConstraintLayout>(R.id.text_sample_audio)!!.visibility =
            if (product?.hasSampleProduct == true) View.VISIBLE else View.GONE
        // The content text shows only for a non-null, non-empty indexUrl, so the listener above
        // can be reached only then.
        view?.findViewById<TextView>(R.id.text_content)!!.visibility =
            if (!product?.indexUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        // An empty listener still makes the row clickable, so taps on it are consumed without
        // effect.
        view?.findViewById<ConstraintLayout>(R.id.text_sample_audio)?.setOnClickListener { }
    }

    /**
     * Bound to the looper of the thread that creates the fragment; onStop clears every message
     * posted to it.
     */
    var handler = Handler()

    var controllerCallback: MediaControllerCompat.Callback
            = object: MediaControllerCompat.Callback()
    {
        // Only STATE_PLAYING shows the pause button; paused and every other state, such as
        // stopped, buffering or error, show play.
        override fun onPlaybackStateChanged(state: PlaybackStateCompat)
        {
            when (state.state) {
                PlaybackStateCompat.STATE_PLAYING -> {
                    view?.findViewById<ImageButton>(R.id.btn_pause)!!.visibility = View.VISIBLE
                    view?.findViewById<ImageButton>(R.id.btn_play)!!.visibility = View.GONE
                }
                PlaybackStateCompat.STATE_PAUSED -> {
                    view?.findViewById<ImageButton>(R.id.btn_pause)!!.visibility = View.GONE
                    view?.findViewById<ImageButton>(R.id.btn_play)!!.visibility = View.VISIBLE
                }
                else -> {
                    view?.findViewById<ImageButton>(R.id.btn_pause)!!.visibility = View.GONE
                    view?.findViewById<ImageButton>(R.id.btn_play)!!.visibility = View.VISIBLE
                }
            }
        }

        override fun onSessionEvent(event: String, extras: Bundle) {
            super.onSessionEvent(event, extras)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?)
        {
        }
    }

    /**
     * Kept so a later service connection or onDestroy can remove exactly the listener that was
     * added.
     */
    private var playerListener: Player.EventListener? = null
    /**
     * Makes sure unbindService runs only once for each bind made in onStart.
     */
    private var serviceBound = false

    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // The cast assumes the local binder, which the service returns for the
            // SERVICE_LOCAL_BINDING request made in onStart.
            val binder = service as MediaPlaybackService.LocalBinder
            MediaService.mService = binder.getService()
            // Takes the first offline content of this product that is a multimedia sample; a null
            // product id is looked up as an empty id. When none is found, the service is left
            // unchanged and no player is attached.
            val localUri = productViewModel
                ?.getProductContentsByIdOffline(
                    product?.id ?: "",
                    true
                )?.firstOrNull { it?.isMultiMediaSample()!! }
            if (localUri != null) MediaService.mService?.setupParameters(
                Uri.parse(localUri?.urls?.get(0)?.url),
                product,
                localUri
            )
            // Only attach to the player when the service is playing this sample chapter
            if (localUri != null && MediaService.mService?.chapter?.id == localUri.id) {
                // The same ExoPlayer instance stays owned by the service; the view only displays
                // it.
                val player = MediaService.mService?.getPlayer()
                if (player != null) {
                    view?.findViewById<PlayerView>(R.id.player_view_audio_book)?.player = player

                    // The previous listener is replaced on every service connection. When playback reaches
                    // STATE_ENDED, it clears the service's uri and chapter so the id check above
                    // no longer matches, and drops the service out of the foreground.
                    playerListener?.let { MediaService.mService?.simpleExoPlayer?.removeListener(it) }
                    val listener = object : Player.EventListener {
                        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                            super.onPlayerStateChanged(playWhenReady, playbackState)
                            // Besides the steps already described, the end also stops the service,
                            // cancels its notification and, while the sheet is still added, stops
                            // the service from the activity.
                            if(playbackState == Player.STATE_ENDED){
                                MediaService.mService?.uri = null
                                MediaService.mService?.chapter = null
                               MediaService.mService?.stopForeground(true)
                               MediaService.mService?.stopSelf()
                               MediaService
                                   .mService?.notificationManager?.cancel(123)
                                if(isAdded){
                                    requireActivity().stopService(
                                        Intent(
                                        requireActivity(),
                                        MediaPlaybackService::class.java
                                    ))
                                    PendingIntent.getService(
                                        requireContext(),
                                        0,
                                        Intent(
                                            requireActivity(),
                                            MediaPlaybackService::class.java
                                        ),
                                        0
                                    )
                                }

                            }

                        }

                    }
                    playerListener = listener
                    MediaService.mService?.simpleExoPlayer?.addListener(listener)
                }
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {}
    }

    /**
     * The browser connects before the bind; BIND_AUTO_CREATE starts the service if it is not
     * running, and the flag is set at once so onStop knows to unbind.
     */
    override fun onStart() {
        mMediaBrowser?.connect()
        val intent = Intent(requireContext(), MediaPlaybackService::class.java)
        intent.putExtra(Constants.SERVICE_LOCAL_BINDING, true)
        requireContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
        serviceBound = true
        super.onStart()
    }

    override fun onStop() {
        try {
            // The service bound in onStart is unbound here. Any exception during teardown is
            // swallowed by the catch below.
            if (serviceBound) {
                serviceBound = false
                requireActivity().unbindService(mConnection)
            }

            // Read back from the activity, where onConnected installed it; this may be null if the
            // browser never connected.
            val mediaController = MediaControllerCompat.getMediaController(requireActivity())
            mediaController?.unregisterCallback(controllerCallback)

            mMediaBrowser?.disconnect()
        } catch (e: Exception) {
            // teardown failures are ignored
        }
        // Removes every pending post, including the repeating updateProgressAction.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }


    private val updateProgressAction = Runnable { updateProgress() }
    /**
     * Reposts its own runnable every 1000 ms, so once started it loops until onStop clears the
     * handler.
     */
    private fun updateProgress() {
        handler.postDelayed(updateProgressAction, 1000)
    }

    /**
     * Starts MediaPlaybackService with the product, token, guid, chapter, uuid and an isSample
     * flag of true; the chapter's first url is overwritten before the chapter is put in the
     * intent.
     */
    private fun serviceConfiguration(
        token: String,
        guid: String,
        qualityRate: Int = 64,
        uri: Uri? = null,
        uuid: UUID? = null,
        audioBook: Product?,
        chapter: Chapter?,
    ) {
        chapter?.urls?.get(0)?.url = "https://filesamples.com/samples/video/mp4/sample_1280x720_surfing_with_audio.mp4"
        val intent = Intent(requireContext(), MediaPlaybackService::class.java)
        intent.putExtra("audioBook", audioBook)
        intent.putExtra("token", token)
        intent.putExtra("guid", guid)
        intent.putExtra("uri", Uri.parse("https://filesamples.com/samples/video/mp4/sample_1280x720_surfing_with_audio.mp4"))
        intent.putExtra("localUri", Uri.parse("https://filesamples.com/samples/video/mp4/sample_1280x720_surfing_with_audio.mp4"))
        intent.putExtra("chapter", chapter)
        intent.putExtra("uuid", uuid)
        intent.putExtra("isSample",true)
        requireContext().startService(intent)
    }

    override fun onDestroy() {
        // The player outlives the sheet, so its listener is removed here; otherwise it would still
        // call into this destroyed fragment.
        playerListener?.let { MediaService.mService?.simpleExoPlayer?.removeListener(it) }
        playerListener = null
        super.onDestroy()
    }


    /**
     * As in the audio sample sheet: the buttons go through the activity's controller, and
     * controllerCallback shows the one that fits the session's state (play again once ended).
     */
    private fun buildTransportControls() {
        // Both handlers use the controller that onConnected installed on the activity.
        view?.findViewById<ImageButton>(R.id.btn_play)?.setOnClickListener {
            MediaControllerCompat.getMediaController(requireActivity()).transportControls.play()
        }
        view?.findViewById<ImageButton>(R.id.btn_pause)?.setOnClickListener {
            MediaControllerCompat.getMediaController(requireActivity()).transportControls.pause()
        }
        mediaController?.registerCallback(controllerCallback)
        // The callback hears only of later changes: the trailer may already play when the browser connects
        mediaController?.playbackState?.let { controllerCallback.onPlaybackStateChanged(it) }
    }



    /**
     * Returns at once when there is no controller or the session has no metadata yet.
     */
    private fun metadataChanged() {
        val metadata = mediaController?.metadata ?: return
        metadata.containsKey(MediaMetadataCompat.METADATA_KEY_ART_URI)
        metadata.containsKey(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)
        metadata.containsKey(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)
        metadata.containsKey(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER)
    }
}
