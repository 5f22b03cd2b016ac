/*
 * Plays one audiobook chapter through MediaPlaybackService: the fragment starts the service with
 * the playback details as intent extras, then binds to it so the service's player can be attached
 * to the on-screen PlayerView. Setup runs only on the first view creation. The product, its
 * chapter list and a Widevine token are each read from the view model's offline store first. When
 * one is missing it is fetched into LiveData whose observers resume the same chain, which ends in
 * serviceConfiguration and a rebind. The current chapter, the service reference and the service
 * intent live in the companion object, so every instance shares them and they outlast a rebuilt
 * view. Local broadcasts move the screen to the next chapter, report download progress and loading
 * state, and close the screen when playback stops; the receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.elsavik.ui.product.fragment

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.drm.KeysExpiredException
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elsavik.R
import com.elsavik.databinding.FragmentAudioBookBinding
import com.elsavik.model.AudioBookmark
import com.elsavik.model.Chapter
import com.elsavik.model.Product
import com.elsavik.model.ProductToken
import com.elsavik.model.response.Response
import com.elsavik.service.MediaPlaybackService
import com.elsavik.ui.product.callback.SelectBookmarkCallback
import com.elsavik.ui.product.callback.SelectChapterCallback
import com.elsavik.ui.product.dialog.SetSleepTimeBottomSheetDialogFragment
import com.elsavik.ui.product.dialog.SpeedAudioBottomSheetFragment
import com.elsavik.ui.product.fragment.audio.AudioQualityBottomSheetFragment
import com.elsavik.ui.product.fragment.audio.SelectAudioBookMarkBottomSheetFragment
import com.elsavik.utils.Constants
import com.elsavik.utils.DownloadService
import com.elsavik.utils.DownloadingList
import com.elsavik.utils.fileName
import com.elsavik.utils.findWriter
import com.elsavik.utils.getNavigationResult
import com.elsavik.utils.initial
import com.elsavik.utils.isAudio
import com.elsavik.utils.showErrorDialog
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.library.LibraryViewModel
import com.elsavik.viewmodel.product.ProductViewModel
import com.pallycon.widevinelibrary.NetworkConnectedException
import com.pallycon.widevinelibrary.PallyconDownloadException
import com.pallycon.widevinelibrary.PallyconDownloadTask
import com.pallycon.widevinelibrary.PallyconDrmException
import com.pallycon.widevinelibrary.PallyconLoggingListener
import com.pallycon.widevinelibrary.PallyconServerResponseException
import com.pallycon.widevinelibrary.PallyconWVMSDK
import com.pallycon.widevinelibrary.PallyconWVMSDKFactory
import dagger.android.support.DaggerFragment
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.tankery.lib.circularseekbar.CircularSeekBar
import org.jetbrains.anko.support.v4.share

/**
 * Serves as its own chapter and bookmark callback: it is passed twice into the outline navigation
 * action. It is also the Pallycon download listener for every PallyconDownloadTask it creates, so
 * progress, errors and completion come back to the overrides below.
 */
class AudioBookFragment() : DaggerFragment(), SelectChapterCallback,
    PallyconDownloadTask.PallyconDownloadEventListener,
    SelectBookmarkCallback {
    /**
     * Stays null until the first onViewCreated pass loads it. Because it is then non-null, later
     * view creations skip player setup and keep the running service.
     */
    var audioBook: Product? = null

    /**
     * Nullable and compared with "== true" or "!= true", so null is handled as "not a sample"
     * everywhere it is read.
     */
    private var isSample: Boolean? = false
    private val args by navArgs<AudioBookFragmentArgs>()
    lateinit var productViewModel: ProductViewModel
    private var binding: FragmentAudioBookBinding? = null
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvidersFactory
    var textButtonSpeed: TextView? = null
    /**
     * Index into speedArray, kept one step behind the shown speed because getSpeed advances it
     * before reading. Starting at 2 makes the first label index 3, "1.0x".
     */
    var speedPosition = 2
    /**
     * Seven selectable playback speeds; index 3 is normal speed.
     */
    var speedArray: ArrayList<Float> = arrayListOf(0.25f, 0.5f, 0.75f, 1f, 1.2f, 1.5f, 2f)
    /**
     * Set while the download confirmation dialog is open so repeated taps open only one dialog. It
     * is cleared by the dialog's yes, no and cancel paths.
     */
    private var clickDownloadToggle = false
    /**
     * Bitrate used to pick a chapter URL and a local file name. The 64 here is replaced in
     * onCreate by the value stored in the view model.
     */
    private var qualityRate = 64
    private var mMediaBrowser: MediaBrowserCompat? =
        null// used to get the MediaSession object from
    /**
     * Local binding to the playback service; each time it connects, the view is handed the
     * service's current player. That is why the code unbinds and rebinds after configuring a new
     * chapter.
     */
    private var mConnection: ServiceConnection? =
        object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                // We've binded to LocalService, cast the IBinder and get
                // LocalService instance
                val binder = service as MediaPlaybackService.LocalBinder
                // mService is a companion field, so any instance of this fragment sees the service
                // bound here.
                mService = binder.getService()
                mService?.getPlayer()?.let {
                    binding?.playerViewAudioBook?.player = it
                    // Runs after the player is attached so the speed label reflects the player's
                    // actual speed.
                    setSpeed()
                    // audioPlayerListener is built in onViewCreated; if the connection arrives
                    // before that, no listener is added here.
                    audioPlayerListener?.let {
                        mService?.getPlayer()?.addListener(it)
                    }
                }

            }

            override fun onServiceDisconnected(arg0: ComponentName) {}
        }
    /**
     * Created in onViewCreated, added to the service player on connection and removed in
     * onDestroyView.
     */
    private var audioPlayerListener: Player.EventListener? = null
    /**
     * Tracks playback for the loading indicator; removed before re-adding in startPlayer so
     * repeated calls do not stack listeners.
     */
    private var positionListener: Player.EventListener? = null
    var mediaController: MediaControllerCompat? = null
    private var callback: OnBackPressedCallback? = null

    /**
     * getProductToken posts its result here and observerToken reacts, continuing playback setup
     * once a token arrives from the network.
     */
    internal var tokenObserver = MutableLiveData<Response<ProductToken>>()
    /**
     * Widevine token and customer id for the current chapter. An empty or null token makes the
     * download finish callback skip the licence request.
     */
    var token: String? = ""
    var guid: String? = ""

    /**
     * Forwards the DRM SDK's log tag and message to Logcat.
     */
    private val loggingListener = PallyconLoggingListener { tag, message ->
        Log.d("MainActivity.TAG", message)
        Log.d("MainActivity.TAG", tag)
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private val MY_STORAGE_PERMISSION = 1
    var chapterList: List<Chapter>? = null
    /**
     * Receives the online chapter list when none is stored offline; observerChapters picks the
     * chapter and continues to the token step.
     */
    var chaptersLiveData = MutableLiveData<Response<ArrayList<Chapter>>>()
    var firstChaptersLiveData = MutableLiveData<Response<ArrayList<Chapter>>>()
    /**
     * Assigned in observer(); getProduct invokes it, and on success it stores the product and
     * calls startPlayer.
     */
    var productCallback: ((Response<Product>) -> Unit)? = null
    var imgBookmark: ImageButton? = null
    var imgQuality: ImageButton? = null
    var imgBookmarked: ImageButton? = null
    var imgButtonDownload: ImageButton? = null
    var imgButtonTimer: ImageButton? = null
    var img_button_comment: ImageButton? = null

    /**
     * Empty callback object; it is registered on the activity's controller after the browser
     * connects and unregistered in onStop.
     */
    var controllerCallback: MediaControllerCompat.Callback = object : MediaControllerCompat.Callback() {}
    private var downloadLayout: View? = null
    private var downloadDialog: Dialog? = null
    internal var endOfTrackSleepFlag = false

    /**
     * Set on the first token error so later token errors do not show another dialog.
     */
    private var errorDialog = false
    /**
     * Chapter index returned by the outline sheet under the navigation result key, passed back to
     * it on the next open.
     */
    private var lastItem: Int = 0

    /**
     * Reads the product, speed index, quality rate, the shared companion chapter and the token, in
     * that order; the parcel must have been written in the same order.
     */
    constructor(parcel: Parcel) : this() {
        audioBook = parcel.readParcelable(Product::class.java.classLoader)
        speedPosition = parcel.readInt()
        qualityRate = parcel.readInt()
        chapter = parcel.readParcelable(Chapter::class.java.classLoader)
        token = parcel.readString()
    }

    lateinit var libraryViewModel: LibraryViewModel

    /**
     * Static state shared across instances: the bound service, the current chapter and the intent
     * used to start the service.
     */
    companion object {
        var mService: MediaPlaybackService? = null
        var progress: Int = 0
        var chapter: Chapter? = null
        var downloadId: Long = -1
        var serviceIntent: Intent? = null
    }

    /**
     * The controller is set on the activity here. onStop checks that controller before
     * unregistering its callback.
     */
    private val mConnectionCallbacks = object : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            try {
                mMediaBrowser?.let {
                    mediaController =
                        MediaControllerCompat(requireContext(), it.sessionToken).apply {
                            MediaControllerCompat.setMediaController(
                                requireActivity(),
                                this
                            )
                        }
                    // Must follow setMediaController, because buildTransportControls reads the
                    // controller back from the activity rather than from mediaController.
                    buildTransportControls()
                    metadataChanged()
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        override fun onConnectionSuspended() {
        }

        override fun onConnectionFailed() {
        }
    }

    /**
     * Registers controllerCallback on the controller attached to the activity; called only from
     * onConnected, after the controller is set.
     */
    private fun buildTransportControls() {
        MediaControllerCompat.getMediaController(requireActivity())
            .registerCallback(controllerCallback)
    }

    /**
     * A stored sleep timer of -1 hides the badge; any other value shows it.
     */
    internal fun setSleepTimerBadge() {
        val time = productViewModel.getSleepTimer()
        view?.findViewById<View>(R.id.view_sleep_time_badge)?.visibility =
            if (time == -1) View.GONE else View.VISIBLE
    }

    /**
     * Handles playback errors. An expired DRM key drops the stored licence for the current chapter
     * and replays it to obtain a new one. Any other non-null error is recorded in Crashlytics.
     */
    private fun exoErrorHandle(error: Throwable?) {
        // Without braces this check guards only the Firebase log call; the branches below run
        // whether or not the fragment is attached.
        if (isAdded)

            productViewModel.sendFirebaseLog(
                requireContext().applicationContext,
                "THROWS",
                error?.message
            )
        if (error is KeysExpiredException) {
            drmSchemeUuid =
               UUID.fromString(C.WIDEVINE_UUID.toString())
            var uri = Uri.parse(getAudioUrlByQualityRate(chapter))
            var contentId = audioBook?.id
            // The licence is removed on an IO coroutine. Replay is launched on Main only after
            // removal returns, because pallyconPlayClickChapter touches navigation and views.
            CoroutineScope(Dispatchers.IO).launch {
                // Removal needs both the chapter and guid, plus an attached fragment for the
                // context; otherwise the replay still runs with the old licence state.
                if (chapter != null && guid != null) {
                    if (isAdded) {
                        DownloadService.removeLicence(
                            requireContext().applicationContext,
                            chapter!!,
                            guid!!
                            , productViewModel.getQualityRate(),

                            )
                    }
                }
                CoroutineScope(Dispatchers.Main).launch {
                    // Request a fresh licence for the current chapter
                    pallyconPlayClickChapter()
                }
            }

        } else {
            if (error != null) {
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }
    }

    var WVMAgent: PallyconWVMSDK? = null
    var drmSchemeUuid: UUID? = null
    private var pallyconDownloadFinishCallback: PallyconDownloadTask.PallyconDownloadFinishCallback? =
        null
    private var downloadTask: PallyconDownloadTask? = null
    /**
     * Created with no looper argument, so it posts to the thread that constructs the fragment. The
     * DRM agent and download tasks use it to deliver events.
     */
    private val eventHandler = Handler()


    /**
     * Registers the broadcast receiver and builds the media browser before any view exists, so
     * broadcasts sent during setup are not missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerSelectedBroadcast()
        mMediaBrowser = MediaBrowserCompat(
            requireContext(), ComponentName(
                requireContext(),
                MediaPlaybackService::class.java
            ), mConnectionCallbacks, null
        )
        // Both view models come from this fragment's own store, so they live only as long as the
        // fragment.
        productViewModel =
            ViewModelProvider(viewModelStore, viewModelProviderFactory).get(ProductViewModel::class.java)
        libraryViewModel =
            ViewModelProvider(viewModelStore, viewModelProviderFactory).get(LibraryViewModel::class.java)
        qualityRate = getQualityRate()
        // Starts a sync of audio bookmarks as soon as the screen is created.
        libraryViewModel.syncAudioBookMarks()
        // Back always navigates up; it is added to the dispatcher in onViewCreated, tied to the
        // view lifecycle.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        try {
            if (isAdded) {
                // The outline sheet publishes the selected index as a String under this key; it is
                // parsed into lastItem for the next time the sheet opens.
                getNavigationResult("lastItem")?.observe(this) { lastChapter ->
                    lastItem = (lastChapter as String).toInt()
                }
            }
        } catch (e: Exception) {

        }
        // Runs when an offline download finishes. It requests a Widevine licence for the chapter's
        // current-quality URL with the stored token, so the downloaded file can be played later.
        pallyconDownloadFinishCallback =
            object : PallyconDownloadTask.PallyconDownloadFinishCallback {
                override fun onDownloadFinish() {
                    try {
                        // Without a token no licence request is made and the downloaded file stays
                        // unlicensed.
                        if (token != null && token != "") {
                            drmSchemeUuid =
                                UUID.fromString(C.WIDEVINE_UUID.toString())
                            var uri = Uri.parse(getAudioUrlByQualityRate(chapter))
                            var contentId = audioBook?.id

                            var licenseServerUrl =
                                "https://license.pallycon.com/ri/licenseManager.do"
                            WVMAgent?.downloadLicenseByToken(
                                drmSchemeUuid,
                                licenseServerUrl,
                                uri,
                                token
                            )
                        }
                    } catch (e: PallyconServerResponseException) {
                        // Each failure type is reported through showSimpleDialog, which moves to
                        // the UI thread before building the dialog.
                        showSimpleDialog(
                            "Server Response Error",
                            "errorCode : " + e.errorCode + "\nmessage : " + e.message
                        )
                    } catch (e: PallyconDrmException) {
                        showSimpleDialog(
                            "PallyconDrm Error",
                            e.message ?: ""
                        )
                    } catch (e: Exception) {
                        showSimpleDialog(
                            "PallyconDrm Error2",
                            e.message ?: ""
                        )
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is kept across view recreation, so returning to this screen reuses the same
        // PlayerView and the player already attached to it.
        if (binding?.root == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_audio_book,
                container,
                false
            )
            binding?.audioBookViewModel = productViewModel
        }
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is dropped when the view is destroyed and
        // added again with the next view.
        callback?.let {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
        }
        audioPlayerListener = object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)

                // The first time playback actually starts, the loading animation is hidden and
                // stopped if it is still visible.
                if (isPlaying)
                    if (this@AudioBookFragment.view?.findViewById<LottieAnimationView>(R.id.lottie_loading)?.visibility == View.VISIBLE) {
                        this@AudioBookFragment.view?.findViewById<LottieAnimationView>(R.id.lottie_loading)?.visibility =
                            View.GONE
                        this@AudioBookFragment.view?.findViewById<LottieAnimationView>(R.id.lottie_loading)
                            ?.cancelAnimation()
                    }

            }

            // Builds a message from the renderer, source or unexpected cause by error type. It
            // then passes the underlying cause, not the wrapper, to exoErrorHandle so the
            // key-expiry check sees the wrapped exception.
            override fun onPlayerError(error: ExoPlaybackException) {
                var message: String

                if (error.type == ExoPlaybackException.TYPE_RENDERER) {

                    var cause = error.rendererException

                    message = cause.toString()
                } else if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                    val cause = error.sourceException
                    message = cause.toString()

                } else if (error.type == ExoPlaybackException.TYPE_UNEXPECTED) {
                    val cause = error.unexpectedException
                    message = cause.toString()
                } else {
                    message = error.toString()
                }


                exoErrorHandle(error.cause)

                Log.d("TAG", "onPlayerError: playerError: " + error.type + " -- " + error.message)
            }

            override fun onPositionDiscontinuity(reason: Int) {
                Log.d("TAG", "onPositionDiscontinuity: disCounty: " + reason)
                super.onPositionDiscontinuity(reason)
            }
        }

        initial()

        setSleepTimerBadge()
        updateUi()
        // First pass only: creates the shared service intent and the DRM agent and starts loading.
        // On later passes only the listener and badge setup above runs.
        if (audioBook == null) {
            serviceIntent =
                Intent(requireActivity().applicationContext, MediaPlaybackService::class.java)
            // Uses the application context and eventHandler, so agent callbacks arrive on the
            // fragment's creating thread rather than being tied to this fragment's context.
            WVMAgent =
                PallyconWVMSDKFactory.getInstance(requireContext().applicationContext)
            WVMAgent?.setPallyconLoggingListener(loggingListener)
            WVMAgent?.init(
                requireContext().applicationContext,
                eventHandler,
                "YOUR_SITE_ID",
                "YOUR_SITE_KEY"
            )
            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // Must run before getProduct below, because that call receives productCallback, which
            // observer() assigns.
            observer()
            audioBook = productViewModel.getProductOffline(args.id)
            // A stored product with picture data is treated as available offline. Any running
            // playback service is stopped first, so the service restarts with this book's extras.
            if (audioBook?.productPicture != null) {
                requireActivity().stopService(
                    Intent(
                        requireContext().applicationContext,
                        MediaPlaybackService::class.java
                    )
                )
                mService?.stopForeground(
                    true
                )
                mService?.stopSelf()


                playerViewConfiguration()
                startPlayer()
            } else {
                // No usable offline product: fetch it, and productCallback continues with
                // startPlayer on success.
                audioBook = productViewModel.getProduct(
                    args.id,
                    productCallback
                )
            }
        }
    }

    /**
     * Picks the chapter, obtains its token and starts the service, then wires every control on the
     * player view. It runs when a product is available: from onViewCreated, or after an online
     * fetch through productCallback.
     */
    private fun startPlayer() {
        if (audioBook != null) {
            // A chapter passed in the navigation arguments wins over any saved position and also
            // decides whether this is a sample.
            if (args != null && args.chapter != null) {
                chapter = args.chapter
                isSample = args.isSample
                // The gp_is_sample group is hidden for samples and shown otherwise.
                if (isSample == true) {
                    view?.findViewById<Group>(R.id.gp_is_sample)?.visibility = View.GONE
                } else {
                    view?.findViewById<Group>(R.id.gp_is_sample)?.visibility = View.VISIBLE

                }

            } else {
                // Offline chapter list: resume at the chapter recorded by the audio locator, else
                // the first chapter. Example: locator chapterId "c3" with chapters c1..c5 selects
                // c3; an unknown id falls back to c1.
                chapterList = productViewModel.getProductContentsByIdOffline(audioBook?.id ?: "", false)

                if (chapterList?.size ?: 0 > 0) {
                    val audioLocator = productViewModel.getAudioLocator(audioBook?.id ?: "")
                    chapter = null
                    if (audioLocator != null && chapterList != null) {
                        chapter =
                            chapterList!!.firstOrNull { it.id == audioLocator.chapterId }
                    }

                    if (chapter == null) {
                        chapter = chapterList?.firstOrNull()
                    }
                } else {
                    // No chapters offline: the chapter stays null and the online list goes to
                    // chaptersLiveData, where observerChapters resumes.
                    chapter = null
                    productViewModel.getProductContentsById(
                        audioBook?.id ?: "",
                        false,
                        chaptersLiveData
                    )
                }
            }

            // Samples skip the download task and the token lookup and start the service with
            // whatever token and guid are already held.
            if (isSample != true) {
                try {
                    // A download task is built for the chapter's current-quality URL even without
                    // a download request; it is needed to ask whether this chapter has already
                    // been downloaded.
                    downloadTask =
                        PallyconDownloadTask(
                            requireActivity().applicationContext,
                            Uri.parse(getAudioUrlByQualityRate(chapter)),
                            chapter?.id,
                            this,
                            eventHandler,
                            null,
                            pallyconDownloadFinishCallback
                        )
                } catch (e: PallyconDownloadException) {
                    Toast.makeText(requireContext(), e.message, Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    Log.d("TAG", "onViewCreated: pallyecon: " + e)
                }
                if (chapter != null) {
                    val productToken =
                        productViewModel.getProductTokenOffline(
                            chapter?.productId ?: "",
                            chapter?.id ?: "",
                            "Widevine"
                        )

                    // A stored non-empty token starts playback at once, preferring the downloaded
                    // file when the task reports it complete. Otherwise the token is fetched into
                    // tokenObserver.
                    if (productToken?.token?.isNotEmpty() == true) {
                        try {
                            token = productToken.token
                            guid = productToken.customerGuid

                            var localUri: Uri? = null
                            if (downloadTask != null) {
                                if (downloadTask!!.isDownloadCompleted) {
                                    localUri = downloadTask!!.getLocalUri(
                                        Uri.parse(
                                            getAudioUrlByQualityRate(
                                                chapter
                                            )
                                        ), chapter?.id
                                    )
                                }

                            }
                            serviceConfiguration(token ?: "", guid ?: "", qualityRate, localUri)
                        } catch (e: Exception) {

                        }
                    } else {
                        productViewModel.getProductToken(
                            chapter?.productId ?: "",
                            chapter?.id ?: "",
                            "Widevine",
                            tokenObserver
                        )
                    }
                }

            } else {
                serviceConfiguration(token ?: "", guid ?: "", qualityRate, null)
            }



            // A show timeout of 0 keeps the controls on screen permanently, and touching does not
            // hide them.
            binding?.playerViewAudioBook?.controllerShowTimeoutMs =
                0
            binding?.playerViewAudioBook?.controllerHideOnTouch =
                false
            binding?.playerViewAudioBook?.controllerAutoShow =
                true
            binding?.playerViewAudioBook?.showController()
            // Chapter navigation is delegated to the bound service; nextTrack receives true here.
            view?.findViewById<ImageButton>(R.id.exo_play_next)?.setOnClickListener {
                mService?.nextTrack(true)
            }
            view?.findViewById<ImageButton>(R.id.exo_play_prev)?.setOnClickListener {
                mService?.previousTrack()
            }

            view?.findViewById<ImageButton>(R.id.exo_toc)?.setOnClickListener {
                // The outline opens only when a chapter list is loaded and this fragment is the
                // current destination, so a second tap while the sheet is open does not navigate
                // from the wrong place.
                if (chapterList?.size ?: 0 > 0) {
                    if (findNavController().currentDestination != null &&
                        findNavController().currentDestination!!.id == R.id.audioBookFragment
                    ) {
                        findNavController().navigate(
                            AudioBookFragmentDirections.actionAudioBookFragmentToAudioOutlineBottomSheetFragment(
                                audioBook?.id ?: "",
                                this,
                                this,
                                lastItem,
                                chapter?.id ?: ""
                            )
                        )
                    }
                }
            }
            view?.findViewById<TextView>(R.id.exo_title)?.text = audioBook?.name
            // Selected so a long title can scroll as a marquee.
            view?.findViewById<TextView>(R.id.exo_title)?.isSelected =
                true
            view?.findViewById<TextView>(R.id.text_chapter_name)?.text =
                chapter?.title
            view?.findViewById<TextView>(R.id.exo_singer)?.text =
                audioBook?.let { findWriter(it) }?.value
            // Loads the first product picture, or the book default when there is none. The
            // placeholder depends on whether isAudio reports the product as audio.
            view?.findViewById<ImageView>(R.id.exo_image)?.let { exoImage ->
            Glide.with(requireContext())
                .load((if ((audioBook?.productPicture?.size
                        ?: 0) > 0
                ) audioBook?.productPicture?.get(0)?.imageUrl else R.drawable.default_image_book_item))
                .placeholder(if (audioBook?.let { isAudio(it) } == true) R.drawable.default_image_audio_book_item else R.drawable.default_image_book_item)
                .into(exoImage)
            }
            view?.findViewById<ConstraintLayout>(R.id.exo_cnl)?.setOnClickListener {
            }
            view?.findViewById<ImageView>(R.id.exo_share)
                ?.setOnClickListener {
                    // Logs the share click through the view model before opening the system share
                    // sheet with the product link.
                    if (isAdded) {
                        productViewModel.logSystemAction(
                            "CLICK",
                            103,
                            System.currentTimeMillis(),
                            "AudioBookFragment",
                            "",
                            args.id,
                            "Product",
                            false
                        )
                        share(
                            audioBook?.link ?: "",
                            resources.getString(R.string.app_name)
                        )
                    }
                }
            // Views are looked up once; on later calls the stored references are reused and the
            // speed label is not reset.
            if (textButtonSpeed == null) {
                imgBookmark = view?.findViewById<ImageButton>(R.id.exo_bookmark)
                imgQuality = view?.findViewById<ImageButton>(R.id.exo_quality)
                imgBookmarked = view?.findViewById<ImageButton>(R.id.exo_bookmarked)
                textButtonSpeed = view?.findViewById<TextView>(R.id.text_button_speed)
                imgButtonTimer = view?.findViewById<ImageButton>(R.id.img_button_timer)
                imgButtonDownload = view?.findViewById<ImageButton>(R.id.img_button_download)
                img_button_comment = view?.findViewById<ImageButton>(R.id.img_button_comment)
                setSpeed()

            }
            // The quality icon comes from the stored quality setting each time startPlayer runs.
            imgQuality?.setImageDrawable(productViewModel.getQualityDrawable(requireContext()))
            imgButtonDownload?.setOnClickListener {
                startDownloadDialog()
            }
            view?.findViewById<ImageView>(R.id.img_cancel_download)?.setOnClickListener {

                // When this chapter is the active download, it is removed and the first queued
                // entry, if any, is started with its own URL. Otherwise the chapter is only
                // dropped from the pending list.
                if (DownloadService.downloadingId == chapter?.id) {
                    if (isAdded) {
                        chapter?.let { DownloadService.removeFromList(requireContext(), it) }
                    }
                    val firstItem = DownloadService.chapters.getOrNull(0)
                    firstItem?.let {
                        DownloadService.startAwsService(
                            requireContext(),
                            it.first,
                            getAudioUrlByQualityRate(it.first)
                        )
                    }
                } else {
                    DownloadingList.audioDownloadList.removeIf { it.id == chapter?.id }
                }
                // The button returns to the downloadable state in both branches.
                downloadMode()
            }
            imgQuality?.setOnClickListener {
                // The sheet opens at the current rate and calls changeQualityRate with the choice,
                // which replays the chapter at that quality.
                AudioQualityBottomSheetFragment(qualityRate) {
                    changeQualityRate(it)
                }.show(parentFragmentManager, "audioQuality")
            }
            imgBookmark?.setOnClickListener {
                var currentPosition = 0L
                currentPosition = binding?.playerViewAudioBook?.player?.currentPosition ?: 0

                // Bookmarks are taken in whole seconds; for example 125900 ms becomes 125, since
                // long division truncates.
                val currentPos = currentPosition / 1000
                SelectAudioBookMarkBottomSheetFragment(
                    NoteOrHighlightChooser(this@AudioBookFragment, currentPos)
                ).show(parentFragmentManager, "addBookmark")
            }
            img_button_comment?.setOnClickListener {
                if (findNavController().currentDestination != null &&
                    findNavController().currentDestination!!.id == R.id.audioBookFragment
                ) {
                    findNavController().navigate(
                        AudioBookFragmentDirections.actionAudioBookFragmentToAllReviewsFragment(
                            audioBook?.id ?: ""
                        )
                    )
                }
            }
            textButtonSpeed?.setOnClickListener {
                // The sheet receives the current index and the full speed list; SpeedSelector
                // handles the choice.
                SpeedAudioBottomSheetFragment(speedPosition, speedArray, SpeedSelector(this@AudioBookFragment))
                    .show(parentFragmentManager, "Speed")
            }
            imgButtonTimer?.setOnClickListener {
                // Opens at the stored sleep timer value; SleepTimerChooser handles the choice.
                SetSleepTimeBottomSheetDialogFragment(productViewModel.getSleepTimer(), SleepTimerChooser(this@AudioBookFragment))
                    .show(parentFragmentManager, "sleepTime")
            }
            // The old listener is removed before a new one is made, so each startPlayer call
            // leaves exactly one position listener on the view's player.
            positionListener?.let { binding?.playerViewAudioBook?.player?.removeListener(it) }
            positionListener = object : Player.EventListener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    var pos = binding?.playerViewAudioBook?.player?.currentPosition
                    Log.d("TAG", "current pos: " + pos)
                    // When playback starts, a loop begins that keeps hiding the loading animation
                    // while the player plays.
                    if (isPlaying) {
                        binding?.playerViewAudioBook?.postDelayed({
                            getCurrentPlayerPosition()
                        }, 0)
                    }
                }

                override fun onSeekProcessed() {
                    var pos = binding?.playerViewAudioBook?.player?.currentPosition
                    Log.d("TAG", "current pos: " + pos)
                    super.onSeekProcessed()
                }

                override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                    super.onTimelineChanged(timeline, reason)
                    var pos = binding?.playerViewAudioBook?.player?.currentPosition
                    Log.d("TAG", "onViewCreated: bookmark audio remove: " + pos)

                }
            }
            positionListener?.let { binding?.playerViewAudioBook?.player?.addListener(it) }
        }
    }

    /**
     * Asks for confirmation, then queues the current chapter's audio through the view model and
     * starts DownloadService with the URL for the current quality.
     */
    private fun startDownloadDialog() {

        if (!clickDownloadToggle) {
            clickDownloadToggle = true
            val dialogBuilder =
                AlertDialog.Builder(requireContext())
            dialogBuilder.setTitle("دانلود")
                .setMessage(
                    "آیا مطمئن هستید که میخواهید فایل صوتی را دانلود کنید؟"
                )
                .setPositiveButton("بله") { _, _ ->
                    clickDownloadToggle = false
                    try {

                        if (isAdded) {
                            if (chapter != null) {
                                // Two string resources are read and passed to the view model's
                                // download call together with the chapter.
                                val awsAccessKey = getString(R.string.aws_access_key)
                                val awsSecret = getString(R.string.aws_secret_key)
                                productViewModel.downloadAudio(
                                    chapter!!,
                                    awsAccessKey,
                                    awsSecret
                                )
                                DownloadService.startAwsService(
                                    requireContext().applicationContext,
                                    chapter!!,
                                    getAudioUrlByQualityRate(
                                        chapter
                                    )
                                )
                            }
                        }

                    } catch (e: Exception) {
                        // Any failure while queuing is shown as a short toast instead of crashing.
                        Toast.makeText(requireContext(), e.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
                .setNegativeButton("خیر") { _, _ ->
                    clickDownloadToggle = false
                }
                .setOnCancelListener {
                    clickDownloadToggle = false
                }
                .create().show()
        }
    }

    /**
     * Sets speedPosition to one less than the index of the player's current speed, then lets
     * getSpeed step forward to it. With speed 1.5 at index 5, the index becomes 4 and the label
     * "1.5x". If no entry matches, as when no service is bound, each call moves the label one step
     * further.
     */
    private fun setSpeed() {

        speedArray.forEachIndexed { index, fl ->

            if (fl == mService?.getPlayer()?.playbackParameters?.speed) {
                speedPosition = index - 1
            }
        }
        textButtonSpeed?.text = getSpeed()
    }

    /**
     * Advances speedPosition by one, wrapping from the last index (6) to 0, and returns that speed
     * as a label such as "1.0x". Each call changes the index, so it is not a plain getter.
     */
    internal fun getSpeed(): String {
        if (speedPosition == speedArray.size - 1) {
            speedPosition = 0
        } else {
            ++speedPosition
        }

        return "${speedArray[speedPosition]}x"
    }

    /**
     * Reposts itself with zero delay for as long as the player is playing, hiding the loading
     * animation each time, and stops once playback pauses.
     */
    private fun getCurrentPlayerPosition() {

        if (binding?.playerViewAudioBook?.player?.isPlaying == true) {
            view?.findViewById<LottieAnimationView>(R.id.lottie_loading)?.visibility =
                View.GONE
            binding?.playerViewAudioBook?.postDelayed({
                getCurrentPlayerPosition()
            }, 0)
        }
    }

    /**
     * Registers the observers that continue setup after network responses; the observers are tied
     * to the fragment's lifecycle, not the view's.
     */
    private fun observer() {
        chaptersLiveData.observe(this, Observer {
            observerChapters(it)
        })
        // Only a successful response stores the product and starts playback; other statuses leave
        // audioBook unchanged.
        productCallback = {
            if (it.status == Response.Status.SUCCESS) {
                audioBook = it.data
                startPlayer()
            }
        }
        if (isAdded) {
            tokenObserver.observe(this, Observer {
                observerToken(it)


            })
        }
        firstChaptersLiveData.observe(this, Observer {
            observerFirstChapters(it)
        })
    }

    /**
     * Handles the online chapter list. It picks the chapter the same way startPlayer does, then
     * either configures the service from a stored token or requests one. An empty list clears
     * chapterList.
     */
    private fun observerChapters(response: Response<ArrayList<Chapter>>) {
        if (response.status == Response.Status.SUCCESS) {
            if (response.data?.size ?: 0 > 0) {
                chapterList = response.data
                val audioLocator = productViewModel.getAudioLocator(audioBook?.id ?: "")
                chapter = null
                if (audioLocator != null && response.data != null) {
                    chapter =
                        response.data!!.firstOrNull { it.id == audioLocator.chapterId }
                }

                if (chapter == null) {
                    chapter = response.data?.firstOrNull()
                }
                chapter?.let {
                    view?.findViewById<TextView>(R.id.text_chapter_name)?.text =
                        chapter?.title
                    val tokenModel =
                        productViewModel.getProductTokenOffline(
                            chapter?.productId ?: "",
                            chapter?.id ?: "",
                            "Widevine"
                        )

                    // A stored token is used directly, preferring the downloaded file when the
                    // task reports it complete.
                    if (tokenModel != null) {

                        token = tokenModel.token
                        guid = tokenModel.customerGuid
                        var localUri: Uri? = null
                        if (downloadTask != null) {
                            if (downloadTask!!.isDownloadCompleted) {
                                localUri = downloadTask!!.getLocalUri(
                                    Uri.parse(
                                        getAudioUrlByQualityRate(
                                            chapter
                                        )
                                    ), chapter?.id
                                )
                            }

                        }
                        serviceConfiguration(token ?: "", guid ?: "", qualityRate, localUri)
                        // A local intent that shadows the shared one; it only carries the product
                        // for the rebind below.
                        val serviceIntent =
                            Intent(requireContext().applicationContext, MediaPlaybackService::class.java)
                        serviceIntent.putExtra("audioBook", audioBook)

                        // Unbinding and disconnecting first makes the following bind deliver a
                        // fresh onServiceConnected, which attaches the player built for the new
                        // chapter. Errors from an unbound connection are ignored.
                        try {
                            mConnection?.let {
                                requireContext().unbindService(it)
                            }
                            mMediaBrowser?.disconnect()
                        } catch (e: Exception) {

                        }

                        try {
                            mConnection?.let {
                                requireContext().bindService(
                                    serviceIntent,
                                    it,
                                   Context.BIND_AUTO_CREATE
                                )
                                mMediaBrowser?.connect()
                            }
                        } catch (e: Exception) {

                        }


                    } else {
                        productViewModel.getProductToken(
                            chapter?.productId ?: "",
                            chapter?.id ?: "",
                            "Widevine",
                            tokenObserver
                        )
                    }
                }
            } else {
                chapterList = null
            }
        }
    }

    /**
     * On success, rebuilds the download task and reconfigures the service only if the token
     * changed, then always rebinds. On error it shows at most one dialog.
     */
    private fun observerToken(it: Response<ProductToken>) {
        if (it.status == Response.Status.SUCCESS) {
            if (isAdded) {
                downloadTask =
                    PallyconDownloadTask(
                        requireActivity().applicationContext,
                        Uri.parse(getAudioUrlByQualityRate(chapter)),
                        chapter?.id,
                        this@AudioBookFragment,
                        eventHandler,
                        null,
                        this@AudioBookFragment.pallyconDownloadFinishCallback
                    )
                var localUri: Uri? = null
                // A local URI is used only when the rebuilt task reports the chapter fully
                // downloaded.
                if (this@AudioBookFragment.downloadTask?.isDownloadCompleted == true && this@AudioBookFragment.downloadTask != null) {
                    localUri = this@AudioBookFragment.downloadTask?.getLocalUri(
                        Uri.parse(getAudioUrlByQualityRate(chapter)),
                        chapter?.id
                    )
                }
                // An unchanged token skips reconfiguration, so repeated identical responses do not
                // restart playback.
                if (token != it.data?.token) {
                    token = it.data?.token
                    playerViewConfiguration()
                    guid = it.data?.customerGuid ?: ""
                    // If the response token is null, the customer id is sent in the token extra.
                    serviceConfiguration(
                        token ?: it.data?.customerGuid ?: "",
                        guid ?: "",
                        qualityRate,
                        localUri
                    )
                }
                val serviceIntent =
                    Intent(requireContext().applicationContext, MediaPlaybackService::class.java)
                serviceIntent.putExtra("audioBook", audioBook)

                try {
                    mConnection?.let {
                        requireContext().unbindService(it)
                    }
                    mMediaBrowser?.disconnect()
                } catch (e: Exception) {
                }

                try {
                    mConnection?.let {
                        requireContext().bindService(
                            serviceIntent,
                            it,
                            Context.BIND_AUTO_CREATE
                        )
                        mMediaBrowser?.connect()
                    }
                } catch (e: Exception) {
                }

            }
        } else if (it.status == Response.Status.ERROR) {
            // Only the first error is handled. A dialog appears only when the error carries a
            // result message with code 1004, and closing it finishes the activity.
            if (isAdded && !errorDialog) {
                errorDialog = true
                var isMaxDeviceResult = it.error?.resultMessages?.firstOrNull {
                    it.code == 1004
                }
                if (isMaxDeviceResult != null && isAdded) {
                    requireActivity().showErrorDialog(
                        it.error
                    ) {
                        requireActivity().finish()
                    }
                }
            }
        }
    }

    /**
     * Selects the product's lastChapter from the list, else the first chapter, then takes the
     * token from getProductToken and configures the service when a token was already held.
     */
    private fun observerFirstChapters(response: Response<ArrayList<Chapter>>) {
        if (response.data != null) {
            chapter = response.data?.firstOrNull { it.id == audioBook?.lastChapter }
            if (chapter == null) {
                chapter = response.data?.firstOrNull()
            }
        }

        val productToken = productViewModel.getProductToken(
            audioBook?.id ?: "", chapter?.id ?: "", "Widevine", tokenObserver
        )
        if (token != null) {
            token = productToken?.token
            guid = productToken?.customerGuid
            serviceConfiguration(token ?: "", guid ?: "", qualityRate, null)
        }
    }

    /**
     * Connects the media browser and binds with the local-binding flag; onStop undoes both.
     */
    override fun onStart() {
        mMediaBrowser?.connect()

        // Bind to LocalService
        Intent(requireContext(), MediaPlaybackService::class.java).also { intent ->
            intent.putExtra(Constants.SERVICE_LOCAL_BINDING, true)
            mConnection?.let {
                requireContext().bindService(
                    intent,
                    it,
                    Context.BIND_AUTO_CREATE
                )
            }
        }
        super.onStart()
    }

    override fun onDestroy() {
        unRegisterSelectedBroadcast()
        // Removes the position listener from both the view's player and the service's player,
        // since either may still hold it.
        positionListener?.let {
            binding?.playerViewAudioBook?.player?.removeListener(it)
            mService?.getPlayer()?.removeListener(it)
        }
        super.onDestroy()
    }

    override fun onStop() {
        // The controller callback is unregistered only when a media controller was set. Any
        // exception from unbinding a connection that is not bound is swallowed so that
        // super.onStop still runs.
        try {
            if (MediaControllerCompat.getMediaController(requireActivity()) != null) {
                MediaControllerCompat.getMediaController(requireActivity())
                    ?.unregisterCallback(controllerCallback)
                // The browser is disconnected only when a controller exists, that is, after
                // onConnected has run.
                mMediaBrowser?.disconnect()
            }
            mConnection?.let {
                requireActivity().unbindService(it)
            }

        } catch (e: Exception) {

        }

        super.onStop()
    }

    /**
     * The token and guid parameters shadow the fields of the same name. All extras go onto the
     * shared companion serviceIntent, which is built only on the first onViewCreated pass, and the
     * service is then started with it. The local-file extra is set only when the chapter's file at
     * the given quality rate exists in the app's external music directory, the file the download
     * buttons follow. play tells the service that a tap in the contents asks the chapter to play.
     */
    private fun serviceConfiguration(
        token: String,
        guid: String,
        qualityRate: Int = 64,
        uri: Uri? = null,
        uuid: UUID? = null,
        play: Boolean = false
    ) {
        serviceIntent?.putExtra("audioBook", audioBook)

        serviceIntent?.putExtra("token", token)
        serviceIntent?.putExtra("guid", guid)
        serviceIntent?.putExtra("uri", getAudioUrlByQualityRate(chapter))

        val externalPath = requireContext()
            .getExternalFilesDir(Environment.DIRECTORY_MUSIC)
        val playbackFile =
            File(externalPath, chapter?.let { fileName(it, qualityRate) } ?: "")
        serviceIntent?.putExtra(
            "localUri",
            if (!playbackFile.exists()) null else Uri.fromFile(playbackFile)
        )
        serviceIntent?.putExtra("chapter", chapter)
        // None of the calls in this class pass uuid, so this extra is null in each of them.
        serviceIntent?.putExtra("uuid", uuid)
        serviceIntent?.putExtra("isSample", isSample)
        serviceIntent?.putExtra("play", play)
        // Every call restarts the service with the full set of extras, even when it is already
        // running.
        requireContext().startService(serviceIntent)
        // The download buttons follow the stored quality rate, which can differ from the
        // qualityRate argument.
        if (DownloadService.fileExist(
                requireContext().applicationContext,
                chapter,
                getQualityRate()
            )
        ) {
            downloadedMode()
        } else {
            downloadMode()
        }
        updateUi()
    }

    /**
     * Refreshes chapter navigation, the titles and the download buttons from the current chapter.
     */
    private fun updateUi() {

        var position = 0
        if (chapterList?.size ?: 0 > 0) {
            var c = chapter
            // A chapter missing from the list yields -1 and leaves position at 0.
            var chapterPos = chapterList?.indexOfFirst { it.id == c?.id } ?: 0
            if (chapterPos >= 0) {
                position = chapterPos
            }
        }
        var imgPrev = view?.findViewById<ImageButton>(R.id.exo_play_prev)
        var imgNext = view?.findViewById<ImageButton>(R.id.exo_play_next)
        var exoTitle = view?.findViewById<TextView>(R.id.exo_title)
        var textChapterName = view?.findViewById<TextView>(R.id.text_chapter_name)
        var exoSinger = view?.findViewById<TextView>(R.id.exo_singer)
        // With 5 chapters at index 4, previous is enabled and next is disabled (4 < 4 is false).
        // With no list, both are disabled.
        imgPrev?.isEnabled = position != 0
        imgNext?.isEnabled = position < (chapterList?.size ?: 0) - 1
        exoTitle?.text = audioBook?.name
        exoTitle?.isSelected = true
        textChapterName?.text = chapter?.title


        exoSinger?.text = audioBook?.let { findWriter(it) }?.value
        try {
            // Whether or not this chapter is the active download, a file present at the current
            // quality switches to the downloaded state and clears the ring. Exceptions are
            // swallowed so the screen still updates.
            if (DownloadService.downloadingId == chapter?.id && chapter?.id != null) {
                if (DownloadService.fileExist(
                        requireContext().applicationContext,
                        chapter,
                        qualityRate
                    )
                ) {
                    downloadedMode()
                    view?.findViewById<CircularSeekBar>(R.id.progress_downloading)?.progress =
                        0f
                } else {
                    downloadMode()
                }
            } else {
                if (DownloadService.fileExist(
                        requireContext().applicationContext,
                        chapter,
                        qualityRate
                    )
                ) {
                    downloadedMode()
                    view?.findViewById<CircularSeekBar>(R.id.progress_downloading)?.progress =
                        0f
                } else {
                    downloadMode()
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Rewind steps back 10 s and fast-forward skips 30 s. No video surface is shown, since the
     * view only plays audio.
     */
    private fun playerViewConfiguration() {

        binding?.playerViewAudioBook?.let {
            it.setRewindIncrementMs(10000)
            it.setFastForwardIncrementMs(30000)

            it.requestFocus()
            // Sets hide-on-touch to true; startPlayer sets it back to false when it runs after
            // this.
            it.setControllerHideOnTouch(true)
            it.videoSurfaceView?.visibility = View.GONE
            it.controllerShowTimeoutMs =
                0
        }
    }

    /**
     * Parcelable members; writeToParcel writes nothing.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    /**
     * Writes the shared companion chapter explicitly, since the parameter shadows it, then
     * replays.
     */
    override fun selectedChapter(chapter: Chapter) {
        AudioBookFragment.chapter = chapter
        awsPlayClickChapter()
    }

    /**
     * Switches to the current chapter over the network source: pause, close any sheet, restart the
     * service with play set, then rebind.
     */
    private fun awsPlayClickChapter() {
        // Pauses the old chapter so it does not keep playing while the service loads the new one.
        if (mService?.playerIsInitialize() == true) {
            mService?.simpleExoPlayer?.playWhenReady = false
        }
        // When a sheet such as the outline is the current destination, navigateUp closes it back
        // to this screen.
        if (findNavController().currentDestination != null &&
            findNavController().currentDestination!!.id == R.id.audioBookFragment
        ) {
        } else {
            findNavController().navigateUp()

        }
        playerViewConfiguration()
        serviceConfiguration(token ?: "", guid ?: "", qualityRate, null, play = true)
        // As in pallyconPlayClickChapter: rebinding lets onServiceConnected hand the view the
        // player the service builds for this chapter, instead of the released one.
        try {
            mConnection?.let {
                requireContext().unbindService(it)
                requireContext().bindService(Intent(requireContext().applicationContext, MediaPlaybackService::class.java), it, Context.BIND_AUTO_CREATE)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Replays the current chapter with DRM. Without a stored token it requests one, and
     * observerToken finishes the job. With a token it rebuilds the download task, configures the
     * service and rebinds.
     */
    @Throws(NetworkConnectedException::class, PallyconDownloadException::class)
    private fun pallyconPlayClickChapter() {
        if (mService?.playerIsInitialize() == true) {
            mService?.simpleExoPlayer?.playWhenReady = false
        }
        if (findNavController().currentDestination != null &&
            findNavController().currentDestination!!.id == R.id.audioBookFragment
        ) {
        } else {
            findNavController().navigateUp()

        }
        val albumInfo = productViewModel.getProductTokenOffline(
            chapter?.productId ?: "",
            chapter?.id ?: "",
            "Widevine"
        )

        if (albumInfo?.token == null) {
            productViewModel.getProductToken(
                chapter?.productId ?: "",
                chapter?.id ?: "",
                "Widevine",
                tokenObserver
            )
        } else {
            val url = getAudioUrlByQualityRate(chapter)

            // A fresh task is needed because its completion status decides whether playback uses
            // the downloaded file.
            downloadTask =
                PallyconDownloadTask(
                    requireActivity().applicationContext,
                    Uri.parse(url),
                    chapter?.id,
                    this@AudioBookFragment,
                    eventHandler,
                    null,
                    this@AudioBookFragment.pallyconDownloadFinishCallback
                )
            token = albumInfo.token
            guid = albumInfo.customerGuid

            var localUri: Uri? = null
            if (downloadTask != null) {
                if (downloadTask!!.isDownloadCompleted) {
                    localUri = downloadTask!!.getLocalUri(
                        Uri.parse(getAudioUrlByQualityRate(chapter)),
                        chapter?.id
                    )
                }

            }
            playerViewConfiguration()
            serviceConfiguration(token ?: "", guid ?: "", qualityRate, localUri)
            val serviceIntent =
                Intent(requireContext().applicationContext, MediaPlaybackService::class.java)
            serviceIntent.putExtra("audioBook", audioBook)

            // Unbinding here also disconnects the browser, so both are reconnected by the bind
            // below.
            try {
                mConnection?.let {
                    requireContext().unbindService(it)
                    mMediaBrowser?.disconnect()
                }
            } catch (e: Exception) {
            }

            try {
                mConnection?.let {
                    requireContext().bindService(
                        serviceIntent,
                        it,
                       Context. BIND_AUTO_CREATE
                    )
                    mMediaBrowser?.connect()
                }
            } catch (e: Exception) {
            }

        }


    }

    /**
     * Both progress overloads only move the ring to the reported percent.
     */
    override fun onProgressUpdate(
        fileName: String,
        downloadedSize: Long,
        totalSize: Long,
        percent: Int,
        totalCount: Int,
        currentCount: Int
    ) {

        view?.findViewById<CircularSeekBar>(R.id.progress_downloading)?.progress = percent.toFloat()
    }

    override fun onProgressUpdate(
        fileName: String?,
        totalCount: Int,
        currentCount: Int,
        percent: Int
    ) {
        view?.findViewById<CircularSeekBar>(R.id.progress_downloading)?.progress = percent.toFloat()
    }

    /**
     * A cancelled download returns the button to the downloadable state.
     */
    override fun onCancelled() {
        downloadMode()
    }

    /**
     * Network and download errors are printed and shown as dialogs; a null exception is shown as
     * the text "null".
     */
    override fun onNetworkError(e: NetworkConnectedException?) {
        e?.printStackTrace()
        showSimpleDialog("Network Error", e?.message.toString())
    }

    override fun onPallyconDownloadError(e: PallyconDownloadException?) {
        e?.printStackTrace()
        showSimpleDialog("Download Error", e?.message.toString())
    }

    /**
     * Switches to the downloading state at 0 and wires cancellation. Tapping the ring terminates
     * the task. The cancel button also stops DownloadService and creates a new task for the same
     * chapter, so a later download can start again.
     */
    override fun onPreExecute() {

        downloadingMode(0f)

        view?.findViewById<CircularSeekBar>(R.id.progress_downloading)?.setOnClickListener {
            downloadTask?.terminate()
        }
        view?.findViewById<ImageView>(R.id.img_cancel_download)?.setOnClickListener {
            requireActivity().stopService(
                DownloadService.GetIntent.getIntent(
                    requireContext().applicationContext
                )
            )
            downloadTask?.terminate()
            downloadTask = null
            downloadTask =
                PallyconDownloadTask(
                    requireContext().applicationContext,
                    Uri.parse(getAudioUrlByQualityRate(chapter)),
                    chapter?.id,
                    this@AudioBookFragment,
                    eventHandler,
                    null,
                    this@AudioBookFragment.pallyconDownloadFinishCallback
                )
        }
    }

    /**
     * After the task ends, the progress group is hidden and the buttons show downloaded only if
     * the task reports completion.
     */
    override fun onPostExecute() {

        view?.findViewById<Group>(R.id.gp_downloading)?.visibility = View.INVISIBLE
        if (downloadTask != null && downloadTask?.isDownloadCompleted == true) {
            downloadedMode()
        } else {
            downloadMode()
        }
    }

    /**
     * Moves to the UI thread first, so DRM and download callbacks can report errors from any
     * thread.
     */
    private fun showSimpleDialog(title: String, message: String) {

        requireActivity().runOnUiThread(java.lang.Runnable {
            // We can show a dialog now
            showSimpleDialog2(title, message)
        })
    }

    /**
     * A plain dialog with a single OK button that only dismisses.
     */
    private fun showSimpleDialog2(title: String, message: String) {

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton("OK", null)

        var alertDialog = builder.create().apply {
        }
        alertDialog.show()
    }

    /**
     * Shows one toast per granted result until the first denial stops the loop. For example,
     * granted, denied, granted gives one toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == MY_STORAGE_PERMISSION) {
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    break
                }
                Toast.makeText(
                    requireContext(),
                    "WRITE_EXTERNAL_STORAGE permission is allowed!!",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Plays the bookmark's chapter, then hands the bookmark to the service.
     */
    override fun selectBookmark(audioBookmark: AudioBookmark, selectedChapter: Chapter) {
        chapter = selectedChapter

        awsPlayClickChapter()
        mService?.selectedBookmark = audioBookmark
    }

    override fun removeBookmark(audioBookmark: AudioBookmark) {
    }

    /**
     * The view model stores the quality rate; the field qualityRate is a cached copy refreshed
     * through these two methods.
     */
    private fun getQualityRate(): Int {
        return productViewModel.getQualityRate()
    }

    private fun setQualityRate(qualityRate: Int) {

        productViewModel.setQualityRate(qualityRate)
    }

    /**
     * Picks the chapter URL whose rate equals qualityRate, else the first URL; with no URLs it
     * returns an empty string. Example: rates 32 and 128 with qualityRate 64 give the 32 URL;
     * qualityRate 128 gives the 128 URL.
     */
    fun getAudioUrlByQualityRate(chapter: Chapter?): String {
        var url = ""
        if ((chapter?.urls?.size ?: 0) > 0) {
            val matchedUrl = chapter?.urls?.firstOrNull { it?.qualityRate?.toInt() == qualityRate }?.url
            url = matchedUrl ?: (chapter?.urls?.get(0)?.url ?: "")
        }
        return url
    }

    /**
     * A change is stored, re-read, and the current chapter is replayed through selectedChapter.
     * Selecting the rate already in use does nothing.
     */
    internal fun changeQualityRate(newQualityRate: Int) {
        if (qualityRate != newQualityRate) {
            setQualityRate(newQualityRate)
            qualityRate = getQualityRate()

            chapter?.let { selectedChapter(it) }
        }
    }

    /**
     * Handles local broadcasts registered in registerSelectedBroadcast. Each action updates the
     * screen for the chapter the service moved to, for download progress, the sleep timer, loading
     * state or playback stop.
     */
    private var mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            // An intent without an action is ignored.
            when (intent?.action ?: return) {
                "BROADCAST_NEXT_CHAPTER" -> {
                    // Adopts the chapter the service moved to and reattaches the service's current
                    // player to the view.
                    chapter = intent.getParcelableExtra("chapter")
                    updateUi()
                    playerViewConfiguration()
                    binding?.playerViewAudioBook?.player = mService?.getPlayer()
                }
                "BROADCAST_SLEEP_TIME" -> {
                    setSleepTimerBadge()

                }
                "BROADCAST_DOWNLOAD_AUDIO_BOOK" -> {
                    val chapter = intent.getParcelableExtra<Chapter>("BUNDLE_DOWNLOAD_CHAPTER")
                    // Progress is applied only when the broadcast chapter is the one on screen;
                    // other chapters are handled by the else branch.
                    if (chapter != null && AudioBookFragment.chapter?.id != null && AudioBookFragment.chapter?.id == chapter.id) {
                        val progress =
                            intent.getIntExtra("BUNDLE_DOWNLOAD_PERCENT", -1)
                        // A missing percent (-1) is treated as finished: downloaded state with the
                        // ring cleared.
                        if (progress != -1) {

                            // On completion, playback moves to the downloaded file at the stored
                            // quality, and the service is rebound so the view gets the player for
                            // it.
                            if (progress == DownloadService.DOWNLOAD_COMPLETE) {
                                downloadedMode()
                                if (isAdded) {
                                    val externalPath = requireContext()
                                        .getExternalFilesDir(Environment.DIRECTORY_MUSIC)
                                    val playbackFile =
                                        File(
                                            externalPath,
                                            AudioBookFragment.chapter?.let { fileName(it, getQualityRate()) } ?: ""
                                        )




                                    val localUri = Uri.fromFile(playbackFile)
                                    playerViewConfiguration()
                                    serviceConfiguration(
                                        token ?: "",
                                        guid ?: "",
                                        qualityRate,
                                        localUri
                                    )
                                    val serviceIntent =
                                        Intent(
                                            requireContext().applicationContext,
                                            MediaPlaybackService::class.java
                                        )
                                    serviceIntent.putExtra("audioBook", audioBook)

                                    try {
                                        mConnection?.let {
                                            requireContext().unbindService(it)
                                            mMediaBrowser?.disconnect()
                                        }
                                    } catch (e: Exception) {
                                    }

                                    try {
                                        mConnection?.let {
                                            requireContext().bindService(
                                                serviceIntent,
                                                it,
                                               Context. BIND_AUTO_CREATE
                                            )
                                            mMediaBrowser?.connect()
                                        }
                                    } catch (e: Exception) {
                                    }

                                }
                            } else {

                                downloadingMode(progress.toFloat())
                            }
                        } else {

                            downloadedMode()
                            view?.findViewById<CircularSeekBar>(R.id.progress_downloading)?.let {
                                it.progress = 0f
                            }
                        }
                    } else if (AudioBookFragment.chapter != null) {
                        if (DownloadService.existChapter(AudioBookFragment.chapter!!)) {
                            downloadingMode(0f)
                        }
                    }


                }
                "BROADCAST_EXOPLAYER_LOADING" -> {
                    // The IS_LOADING extra defaults to true, so a loading broadcast without it
                    // shows the animation.
                    view?.findViewById<LottieAnimationView>(R.id.lottie_loading)?.visibility =
                        if (intent.getBooleanExtra(Constants.IS_LOADING, true)) View.VISIBLE else View.GONE
                    view?.findViewById<LottieAnimationView>(R.id.lottie_loading)?.speed = 1.5f
                    view?.findViewById<LottieAnimationView>(R.id.lottie_loading)?.playAnimation()
                }
                "com.google.android.exoplayer.stop" -> {

                    // A stop from the player closes this screen, but only while it is the current
                    // destination.
                    if (isAdded)
                        if (findNavController().currentDestination != null &&
                            findNavController().currentDestination!!.id == R.id.audioBookFragment
                        ) {
                            findNavController().navigateUp()
                        }

                }
            }
        }
    }

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent within the app process
     * arrive.
     */
    private fun registerSelectedBroadcast() {
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(mBroadcastReceiver, IntentFilter().apply {
                addAction("BROADCAST_NEXT_CHAPTER")
                addAction("BROADCAST_DOWNLOAD_AUDIO_BOOK")
                addAction("BROADCAST_SLEEP_TIME")
                addAction("BROADCAST_EXOPLAYER_LOADING")
                addAction("com.google.android.exoplayer.stop")
            })
    }


    private fun unRegisterSelectedBroadcast() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mBroadcastReceiver)
    }

    /**
     * Detaches the audio listener from the view's player before the view goes away; the binding
     * itself is kept.
     */
    override fun onDestroyView() {
        audioPlayerListener?.let {
            binding?.playerViewAudioBook?.player?.removeListener(it)
        }

        super.onDestroyView()
    }


    /**
     * Downloading: both download buttons hidden, the progress group shown at the given percent.
     */
    private fun downloadingMode(progress: Float) {
        view?.findViewById<ImageButton>(R.id.img_button_download)?.visibility = View.INVISIBLE
        view?.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility = View.INVISIBLE
        view?.findViewById<Group>(R.id.gp_downloading)?.visibility = View.VISIBLE
        view?.findViewById<CircularSeekBar>(R.id.progress_downloading)?.progress = progress
    }

    /**
     * Downloaded: only the downloaded button is visible.
     */
    private fun downloadedMode() {
        view?.findViewById<ImageButton>(R.id.img_button_download)?.visibility = View.INVISIBLE
        view?.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility = View.VISIBLE
        view?.findViewById<Group>(R.id.gp_downloading)?.visibility = View.INVISIBLE
    }

    /**
     * Downloadable: only the download button is visible.
     */
    private fun downloadMode() {
        view?.findViewById<ImageButton>(R.id.img_button_download)?.visibility = View.VISIBLE
        view?.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility = View.INVISIBLE
        view?.findViewById<Group>(R.id.gp_downloading)?.visibility = View.INVISIBLE
    }

    private fun metadataChanged() {
        val mediaMetadata =
            mediaController?.metadata ?: return
        if (mediaMetadata.containsKey(MediaMetadataCompat.METADATA_KEY_ART_URI)) {
        }
        if (mediaMetadata.containsKey(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)) {
        }
        if (mediaMetadata.containsKey(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)) {
        }
        if (mediaMetadata.containsKey(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER)) {
        }
    }

}
