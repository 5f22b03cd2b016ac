/*
 * Shows a bottom sheet with a product's cover, title, writer, duration and controls for playing
 * its audio sample. On start it connects a MediaBrowserCompat to MediaPlaybackService and also
 * binds to that service locally. The browser connection yields a MediaControllerCompat whose
 * callback swaps the play and pause buttons. The local binding hands the service the product's
 * sample chapter and attaches the service's player to the view. Both connections open in onStart
 * and close in onStop, while a local broadcast receiver lives from onCreate to onDestroy and
 * closes the sheet when the stop action arrives.
 */
package com.elsavik.ui.product.dialog

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.palette.graphics.Palette

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.Player
import com.elsavik.R
import com.elsavik.model.Product
import com.elsavik.service.MediaPlaybackService
import com.elsavik.ui.product.fragment.audio.DaggerRoundBottomSheetDialogFragment
import com.elsavik.utils.Constants
import com.elsavik.utils.GoalCalculator
import com.elsavik.utils.findWriter
import com.elsavik.utils.isMultiMediaSample
import com.elsavik.utils.player.MediaService
import com.elsavik.viewmodel.product.ProductViewModel

import kotlinx.android.synthetic.main.bottom_sheet_fragment_audio_sample_content.*
import kotlinx.android.synthetic.main.bottom_sheet_fragment_audio_sample_content.view.*

import org.jetbrains.anko.notificationManager

import javax.inject.Inject

/**
 * product supplies every text, the cover and the sample lookup, and onclickItemListener receives
 * true when the content link is tapped; both come only through the constructor.
 */
class AudioSampleContentBottomSheetFragment(var product: Product? = null, var onclickItemListener: ((Boolean) -> Unit)? = null) :
        DaggerRoundBottomSheetDialogFragment() {

    /**
     * Injected view model, used here only to look up the product's contents offline once the
     * service binds.
     */
    @Inject
    lateinit var productViewModel: ProductViewModel
    /**
     * Any messages still pending on this handler are cleared in onStop.
     */
    var handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its listener: it closes, as a pick would reach
        // no one.
        if (onclickItemListener == null) dismiss()
        // Registered here and unregistered in onDestroy, so the stop broadcast can close the sheet
        // during the whole fragment lifetime, not just while it is started.
        registerSelectedBroadcast()
        // Built once per fragment instance; it is connected in onStart and disconnected in onStop,
        // and its callbacks create the controller.
        mMediaBrowser = MediaBrowserCompat(requireContext(), ComponentName(requireContext(), MediaPlaybackService::class.java), mConnectionCallbacks, null)

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_fragment_audio_sample_content, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A timeout of zero together with no hide-on-touch keeps the player controls on screen
        // permanently instead of letting them fade.
        view?.player_view_audio_book?.controllerShowTimeoutMs = 0
        view?.player_view_audio_book?.controllerHideOnTouch = false
        view?.player_view_audio_book?.controllerAutoShow = true
        view?.player_view_audio_book?.showController()

        // Uses the first picture's URL; a null or empty picture list, or a null URL, gives the
        // empty fallback, and the placeholder shows until loading ends.
        val imageUrl = if ((product?.productPicture?.size ?: 0) > 0)
            product?.productPicture?.firstOrNull()?.imageUrl
                    ?: "" else ""
        Glide.with(requireActivity())
                .asBitmap()
                .load(imageUrl)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(20)))
                .transition(BitmapTransitionOptions.withCrossFade(300))
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failure handling to Glide's own defaults.
                        return false

                    }

                    override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: com.bumptech.glide.load.DataSource?,
                            isFirstResource: Boolean
                    ): Boolean {

                        // The muted swatch of the cover tints the backing view, and white is used
                        // when the palette finds no muted colour; the isAdded check is needed
                        // because the load can finish after the fragment has left, when
                        // requireContext would throw.
                        resource?.let { res ->


                            if (isAdded) {
                                val palette = Palette.from(res).generate()
                                val defaultColorValue =
                                        ContextCompat.getColor(requireContext(), R.color.colorWhite)
                                val backColorValue =
                                        palette.getMutedColor(defaultColorValue)
                                val colorStateList = ColorStateList.valueOf(backColorValue)
                                view_image_back.backgroundTintList = colorStateList
                            }
                        }
                        // Returning false lets Glide still put the bitmap into img_product.
                        return false
                    }
                }


                )
                .placeholder(R.drawable.default_image_book_item).into(img_product)

        val img_close = view?.img_button_close

        img_close?.setOnClickListener {
            dismiss()
        }

        // The layout holds both an audio group and a book group; this sheet shows only the audio
        // one.
        gp_audio.visibility = View.VISIBLE
        gp_books.visibility = View.GONE

        // A missing duration becomes 0 ms before formatting.
        val duration = product?.durationInMilliseconds?.toLong() ?: 0L;

        text_hour.text = GoalCalculator.milliSecondToString(requireContext(), duration);

        view?.text_author_name?.text = product?.findWriter()?.value;
        view?.text_product_name?.text = product?.name;

        // The caller is told first, then the sheet closes.
        view?.text_content?.setOnClickListener {
            onclickItemListener?.invoke(true);
            dismiss()
        }


        // A null flag or a null or empty index URL hides the matching view.
        text_sample_audio.visibility = if ( product?.hasSampleProduct ==true) View.VISIBLE else View.GONE
        text_content.visibility = if (product?.indexUrl?.isNotEmpty() == true) View.VISIBLE else View.GONE

    }


    /**
     * Runs only from onConnected, after the controller was set on the activity, so
     * getMediaController returns that controller here and inside each click.
     */
    private fun buildTransportControls() {

        val mediaController = MediaControllerCompat.getMediaController(requireActivity())

        btn_play.setOnClickListener {

            MediaControllerCompat.getMediaController(requireActivity()).transportControls.play()
        }



        btn_pause.setOnClickListener {

            MediaControllerCompat.getMediaController(requireActivity()).transportControls.pause()
        }

// Register a Callback to stay in sync
        mediaController.registerCallback(controllerCallback)
        // The callback hears only of later changes: the sample may already play when the browser connects
        mediaController.playbackState?.let { controllerCallback.onPlaybackStateChanged(it) }
    }

    /**
     * Set in onConnected and read by metadataChanged; it stays null until the browser connects.
     */
    var mediaController: MediaControllerCompat? = null


    /**
     * Only STATE_PLAYING shows pause, and every other state shows play; for example
     * STATE_BUFFERING or STATE_PAUSED leaves btn_play visible.
     */
    var controllerCallback = object : MediaControllerCompat.Callback() {

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            if (state.state == PlaybackStateCompat.STATE_PLAYING) {

                btn_pause.visibility = View.VISIBLE;
                btn_play.visibility = View.GONE;


            } else
            {
                btn_pause.visibility = View.GONE;
                btn_play.visibility = View.VISIBLE;

            }

        }

        // Session events need no handling here and go straight to the base class.
        override fun onSessionEvent(event: String, extras: Bundle) {
            super.onSessionEvent(event, extras)
        }
    }


    /**
     * Undoes onStart in reverse: it unbinds, drops the controller callback and disconnects the
     * browser, and any exception is swallowed so the player cleanup below still runs.
     */
    override fun onStop() {
        try {
            requireActivity().unbindService(mConnection)
            MediaControllerCompat.getMediaController(requireActivity())?.also {

                it.unregisterCallback(controllerCallback)
            }

            mMediaBrowser?.disconnect()
        } catch (e: Exception) {

        }


        // Removing the listener keeps the ended handler from acting once the sheet is no longer
        // started; clearing it lets the next binding install a fresh one.
        playerListener?.let { MediaService.mService?.simpleExoPlayer?.removeListener(it) }
        playerListener = null
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }


    /**
     * The browser connects first, then the service is bound with the SERVICE_LOCAL_BINDING extra;
     * BIND_AUTO_CREATE creates the service if it is not running.
     */
    override fun onStart() {
        mMediaBrowser?.connect()
        var intent = Intent(requireContext(), MediaPlaybackService::class.java);
        intent.putExtra(
                Constants.SERVICE_LOCAL_BINDING,
                true
        )
        requireContext().bindService(
                intent
                ,
                mConnection,
                Context.BIND_AUTO_CREATE
        )


        super.onStart()
    }

    private var mMediaBrowser: MediaBrowserCompat? = null

    /**
     * Holds the listener added to the service's player so that onStop can remove exactly that
     * instance.
     */
    private var playerListener: Player.EventListener? = null

    private val mConnectionCallbacks: MediaBrowserCompat.ConnectionCallback =
            object : MediaBrowserCompat.ConnectionCallback() {
                // Builds the controller from the browser's session token and sets it on the
                // activity before wiring the buttons, since buildTransportControls looks the
                // controller up through the activity.
                override fun onConnected() {
                    try {
                        if (mMediaBrowser != null) {
                            mediaController = MediaControllerCompat(
                                    requireContext(),
                                    mMediaBrowser!!.sessionToken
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

                // Nothing reacts to suspension or failure, so the buttons keep their last state.
                override fun onConnectionSuspended() {
                }

                override fun onConnectionFailed() {
                }
            }

    /**
     * Handles the local binding: it stores the service in the shared MediaService.mService, finds
     * the product's first multimedia sample content, passes that sample's first URL to the
     * service, and attaches the player only when the service's chapter is that same sample.
     */
    private var mConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // The binder must come from MediaPlaybackService; any other binder makes this cast
            // throw.
            val binder = service as MediaPlaybackService.LocalBinder
            MediaService.mService = binder.getService()
            var filterChapter = productViewModel?.getProductContentsByIdOffline(product?.id
                    ?: "", true)
                    ?.find { i -> i != null && i.isMultiMediaSample() }

            // When the sample has no URL, setupParameters is skipped, and the player is still
            // attached below if the service already holds that chapter.
            filterChapter?.urls?.firstOrNull()?.url?.let { url ->
                MediaService.mService?.setupParameters(
                        Uri.parse(url), audioBook = product, chapter = filterChapter
                )
            }
            filterChapter?.run {
                // Matching by id keeps the view from showing a player that is busy with some other
                // chapter.
                if (MediaService.mService?.chapter?.id == filterChapter.id) {
                    MediaService.mService?.getPlayer()?.let {
                        view?.player_view_audio_book?.player = it
                        playerListener = object : Player.EventListener {
                            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                                super.onPlayerStateChanged(playWhenReady, playbackState)
                                // Only STATE_ENDED is handled; all other player states are ignored
                                // here.
                                when (playbackState) {

                                    Player.STATE_ENDED -> {
                                        // When the sample finishes, the service drops its uri and
                                        // chapter, leaves the foreground, stops itself and cancels
                                        // its notification by that id.
                                        MediaService.mService?.uri = null
                                        MediaService.mService?.chapter = null

                                        MediaService.mService?.stopForeground(true)
                                        MediaService.mService?.stopSelf()
                                        MediaService.mService?.notificationManager?.cancel(
                                                123
                                        )
                                        // The activity calls need the fragment attached, because
                                        // requireActivity throws once it has been detached.
                                        if (isAdded) {
                                            requireActivity().stopService(
                                                    Intent(
                                                            requireActivity(),
                                                            MediaPlaybackService::class.java
                                                    )
                                            )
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
                        }.also { l -> MediaService.mService?.simpleExoPlayer?.addListener(l) }

                    }

                }
            }
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {}
    }


    /**
     * Closes the sheet when the stop action arrives, but only while the fragment is added, since
     * dismiss needs a fragment manager.
     */
    private var mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, broadcastIntent: Intent?) {

            when (broadcastIntent?.action) {
                "com.google.android.exoplayer.stop" -> {

                    if (isAdded) {

                        dismiss();
                    }
                }


            }
        }
    }


    /**
     * Registers with the local broadcast manager, so only broadcasts sent inside this app reach
     * the receiver.
     */
    private fun registerSelectedBroadcast() {
        LocalBroadcastManager.getInstance(requireActivity()).apply {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.google.android.exoplayer.stop");
            registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    /**
     * Pairs with registerSelectedBroadcast; it has to run against the same LocalBroadcastManager
     * instance.
     */
    private fun unRegisterSelectedBroadcast() {
        LocalBroadcastManager.getInstance(requireActivity()).apply {
            unregisterReceiver(mBroadcastReceiver)
        }
    }


    /**
     * Unregistering here matches the registration in onCreate, so the receiver outlives onStop and
     * still closes the sheet while it is stopped but not yet destroyed.
     */
    override fun onDestroy() {

        super.onDestroy()

        unRegisterSelectedBroadcast()
    }


    private fun metadataChanged() {

        // Ends early when the browser has not produced a controller or the session has no
        // metadata.
        val metadata = mediaController?.metadata ?: return
        metadata.containsKey(MediaMetadataCompat.METADATA_KEY_ART_URI)
        metadata.containsKey(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)
        metadata.containsKey(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)
        metadata.containsKey(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER)
    }
}
