/*
 * Plays a product's DRM-protected video chapters through a bound MediaPlaybackService and manages
 * their offline download. When the view is first created it sets up the Widevine SDK, loads the
 * product offline or online, and observes chapter and token responses. Binding the service
 * triggers the chapter fetch, the chosen chapter's first URL is presigned for S3 and handed to the
 * service, and a valid token leads to a rebind that carries the product. Local broadcasts from the
 * service and the download service keep the chapter title, navigation buttons, download state and
 * picture-in-picture controls in step, while a media browser connection supplies the controller
 * for the play and pause buttons. Download tasks are rebuilt whenever the chapter, token or
 * quality changes, and their finish callback fetches the license.
 */
package com.elsavik.ui.product.fragment.video

import android.app.AppOpsManager
import android.app.Dialog
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Parcel
import android.os.Process
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.amazonaws.HttpMethod
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.AmazonS3URI
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.elsavik.R
import com.elsavik.databinding.FragmentVideoBinding
import com.elsavik.model.AudioBookmark
import com.elsavik.model.Chapter
import com.elsavik.model.Product
import com.elsavik.model.ProductToken
import com.elsavik.model.response.Response
import com.elsavik.service.MediaPlaybackService
import com.elsavik.ui.product.callback.SelectBookmarkCallback
import com.elsavik.ui.product.callback.SelectChapterCallback
import com.elsavik.ui.product.fragment.AudioBookFragmentArgs
import com.elsavik.utils.Constants
import com.elsavik.utils.DownloadService
import com.elsavik.utils.changeActivityRotate
import com.elsavik.utils.findDirector
import com.elsavik.utils.getNavigationResult
import com.elsavik.utils.hideStatusBar
import com.elsavik.utils.initial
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

import java.net.URI
import java.util.UUID

import javax.inject.Inject

import me.tankery.lib.circularseekbar.CircularSeekBar

/**
 * Acts as its own download event listener and its own chapter and bookmark selection callback, so
 * progress events, errors and selections all come back into this instance's shared fields chapter,
 * token and downloadTask.
 */
class VideoFragment(): DaggerFragment(), SelectChapterCallback, PallyconDownloadTask.PallyconDownloadEventListener,
    SelectBookmarkCallback {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvidersFactory

    /**
     * Stays null until the first view creation loads it; onViewCreated uses that null as the
     * signal to run SDK setup and observer registration, and skips them when the view is recreated
     * after a load.
     */
    internal var audioBook: Product? = null
    private var isSample: Boolean? = false
    /**
     * Kept across view recreation: onCreateView inflates only when no root exists yet, so the same
     * hierarchy is returned when the fragment comes back from the back stack.
     */
    private var binding: FragmentVideoBinding? = null

    lateinit var productViewModel: ProductViewModel
    lateinit var libraryViewModel: LibraryViewModel

    private val args: AudioBookFragmentArgs by navArgs()

    var imgBookmarked: ImageButton? = null
    var imgQuality: ImageButton? = null
    var imgBookmark: ImageButton? = null
    var textButtonSpeed: TextView? = null
    var img_button_comment: ImageButton? = null

    var imgButtonTimer: ImageButton? = null
    var imgButtonDownload: ImageButton? = null

    /**
     * The chapter currently shown and played; chapter responses, selections and next-chapter
     * broadcasts update it, and every URL, token and download-task step reads it.
     */
    var chapter: Chapter? = null
    var chapterList: List<Chapter>? = null

    /**
     * Rebuilt for the current chapter URL when a token arrives, a chapter is selected or a
     * download is cancelled, so its completed state refers to the chapter and quality in use at
     * that moment.
     */
    private var downloadTask: PallyconDownloadTask? = null
    private var downloadDialog: Dialog? = null

    private var downloadLayout: View? = null

    /**
     * Set in onServiceConnected from the local binder and null until then; each use goes through a
     * null-safe call or an early return.
     */
    private var mService: MediaPlaybackService? = null

    /**
     * Created in onCreate, connected in onStart and after each token-driven rebind, and
     * disconnected in onStop.
     */
    private var mMediaBrowser: MediaBrowserCompat? = null

    var mediaController: MediaControllerCompat? = null

    /**
     * Assigned inside observer(), which onViewCreated calls before getProduct, so the online
     * product request receives a non-null callback that stores the result and refreshes the UI.
     */
    var productCallback: ((Response<Product>) -> Unit)? = null

    /**
     * Turns true on the first token error, so at most one error-handling pass runs per fragment
     * instance, whether or not it shows a dialog.
     */
    private var errorDialog = false

     var WVMAgent: PallyconWVMSDK? = null

    private var lastItem: Int = 0

    private var isEncrypted: Boolean = false

    /**
     * Index into speedArray; 2 selects 0.75f.
     */
    private var speedPosition: Int = 2
    private var speedArray = arrayListOf(0.25f, 0.5f, 0.75f, 1.0f, 1.2f, 1.5f, 2.0f)

    private var endOfTrackSleepFlag: Boolean = false

    /**
     * Bitrate label compared with each chapter URL's qualityRate; onCreate replaces this default
     * with the value stored by the view model.
     */
    private var qualityRate: Int = 64
    private var clickDownloadToggle: Boolean = false

    private var serviceIntent: Intent? = null


    /**
     * Receives token responses from both the offline-miss path and the first-chapter path; its
     * observer builds the download task and rebinds the service.
     */
    internal var tokenObserver = MutableLiveData<Response<ProductToken>>()
    var token: String? = ""
    var guid: String? = ""

    var chaptersLiveData: MutableLiveData<Response<ArrayList<Chapter>>> = MutableLiveData()
    /**
     * Observed against the view lifecycle; each response picks the starting chapter from the
     * product's last chapter and sends a token request.
     */
    var firstChaptersLiveData: MutableLiveData<Response<ArrayList<Chapter>>> = MutableLiveData()

    private var pallyconDownloadFinishCallback: PallyconDownloadTask.PallyconDownloadFinishCallback? =
        null

    var drmSchemeUuid: UUID? = null

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; it is handed to the DRM SDK and to every download task.
     */
    private val eventHandler: Handler = Handler()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with the unregister in onDestroy, so chapter, download and picture-in-picture
        // broadcasts reach this fragment for its whole created lifetime, including while its view
        // is gone.
        registerSelectedBroadcast()

        // Enabled from the start and tied to this fragment's lifecycle, so system back runs the
        // same rotate-or-leave logic as the on-screen back button.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackClickListener()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        productViewModel = ViewModelProvider(
            viewModelStore,
            viewModelProviderFactory
        ).get(ProductViewModel::class.java)

        libraryViewModel = ViewModelProvider(
            viewModelStore,
            viewModelProviderFactory
        ).get(LibraryViewModel::class.java)

        // Read before any URL is chosen, because getAudioUrlByQualityRate compares each URL
        // against this field.
        qualityRate = getQualityRate()
        libraryViewModel.syncAudioBookMarks()

        try {
            // The navigation result arrives as a String and is converted to Int; a failure to set
            // up the observation is ignored.
            getNavigationResult("lastItem")?.observe(
                requireActivity()
            ) { result -> lastItem = (result as String).toInt() }
        } catch (e: Exception) {
        }

        // Runs when a download finishes: with a non-empty token it asks the Widevine agent for a
        // license tied to the URL chosen for the current chapter and quality. Each failure type is
        // reported in its own dialog through showSimpleDialog, which moves the dialog to the UI
        // thread.
        pallyconDownloadFinishCallback = PallyconDownloadTask.PallyconDownloadFinishCallback {
            try {
                if (!token.isNullOrEmpty()) {
                    // Uses ExoPlayer's Widevine scheme UUID; the non-null assertion in the license
                    // call relies on this assignment.
                    drmSchemeUuid = UUID.fromString(C.WIDEVINE_UUID.toString())
                    val pallyconUrl = getAudioUrlByQualityRate(chapter)
                    val contentId = audioBook?.id
                    WVMAgent?.downloadLicenseByToken(
                        drmSchemeUuid!!,
                        "https://license.pallycon.com/ri/licenseManager.do",
                        Uri.parse(pallyconUrl),
                        token
                    )
                }
            } catch (e: PallyconServerResponseException) {
                showSimpleDialog("Server Response Error", "errorCode : " + e.errorCode + "\nmessage : " + e.message)
            } catch (e: PallyconDrmException) {
                showSimpleDialog("PallyconDrm Error", e.message ?: "")
            } catch (e: Exception) {
                showSimpleDialog("PallyconDrm Error2", e.message ?: "")
            }
        }

        // The browser reaches the session in MediaPlaybackService; mConnectionCallbacks turns a
        // successful connection into the activity's media controller.
        mMediaBrowser = MediaBrowserCompat(
            requireContext(),
            ComponentName(requireContext(), MediaPlaybackService::class.java),
            mConnectionCallbacks,
            null
        )

    }

    /**
     * In landscape, a back press rotates the activity instead of leaving, so leaving full-screen
     * video takes two presses; in portrait it pops the navigation stack. The isAdded check skips
     * calls made after detachment, and any exception is swallowed.
     */
    private fun onBackClickListener() {
        try {
            if (isAdded) {
                if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    changeActivityRotate(requireActivity())
                } else {
                    findNavController().navigateUp()
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates only once per fragment instance, and the view model is attached only at that
        // point because the binding is reused afterwards.
        if (binding?.root == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_video,
                container, false
            )
            binding?.audioBookViewModel = productViewModel
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initial()
        requireActivity().hideStatusBar()

       view?.findViewById<ImageButton>(R.id.img_button_back)?.setOnClickListener {
            onBackClickListener()
        }
        view?.findViewById<ImageButton>(R.id.exo_img_button_rotate)?.setOnClickListener {
            changeActivityRotate(requireActivity())
        }
        // As the audio player's: the service plays the next or previous part and broadcasts it.
        view?.findViewById<ImageButton>(R.id.img_button_next)?.setOnClickListener {
            mService?.nextTrack(true)
        }
        view?.findViewById<ImageButton>(R.id.img_button_previous)?.setOnClickListener {
            mService?.previousTrack()
        }

        // The button shows only from API 26, the level that the PictureInPictureParams calls in
        // pictureInPicture need.
        view?.findViewById<ImageButton>(R.id.exo_img_button_pip)?.visibility =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) View.VISIBLE else View.GONE
        view?.findViewById<ImageButton>(R.id.exo_img_button_pip)?.setOnClickListener {
            pictureInPicture()
        }
        // Rewind steps back 10 s and fast-forward jumps 30 s; a show timeout of 0 keeps the
        // controller up until the user touches the view, since hide-on-touch is enabled.
        getView()?.findViewById<PlayerView>(R.id.player_view_audio_book)?.apply {
            setRewindIncrementMs(10000)
            setFastForwardIncrementMs(30000)
            requestFocus()
            this.controllerHideOnTouch = true
            this.controllerShowTimeoutMs = 0
        }

        // Runs before any chapter is known, so both navigation buttons start disabled: with a null
        // chapter list the index falls back to 0, and the next-button check becomes 0 < -1.
        updateUi()

        // True on the first view creation, or whenever no product has been loaded yet; a recreated
        // view after a load keeps the existing SDK agent and observers.
        if (audioBook == null) {
            serviceIntent = Intent(requireContext(), MediaPlaybackService::class.java)

            // The agent is initialised with the event handler and logging listener before any
            // download task or license request uses it.
            val wvmSdk = PallyconWVMSDKFactory.getInstance(requireContext())

            WVMAgent = wvmSdk
            WVMAgent?.setPallyconLoggingListener(loggingListener)
            WVMAgent?.init(
                requireContext(),
                eventHandler,
                "SITE_ID_PLACEHOLDER",
                "SITE_KEY_PLACEHOLDER"
            )

            // Must run before getProduct below, so that productCallback is already assigned when
            // the online request starts.
            observer()
            // load from offline

            audioBook = productViewModel.getProductOffline(args.id)
            // An offline copy without a picture counts as incomplete, so the product is fetched
            // online; the returned value replaces the offline one, and productCallback refreshes
            // it again when the response arrives.
            if (audioBook?.productPicture == null)
                audioBook = productViewModel.getProduct(args.id, productCallback)
        }

    }

    /**
     * Runs only while attached and only when the picture-in-picture app op is allowed; it hides
     * the controller so the small window shows only video.
     */
    private fun pictureInPicture() {
        if (isAdded &&hasPermission()) {
            getView()?.findViewById<PlayerView>(R.id.player_view_audio_book)?.hideController()
            val display = requireActivity().windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val width = size.x
            val height = size.y
            // Ratio of the current screen size in the current orientation, e.g. a 1080 × 2340
            // portrait display gives Rational(1080, 2340).
            val ratio = Rational(width, height)
            val pipBuilder = PictureInPictureParams.Builder()
            pipBuilder.setAspectRatio(ratio).build()

            requireActivity().enterPictureInPictureMode(pipBuilder.build())
        }
    }


    /**
     * Asks AppOpsManager whether this app's uid may use picture-in-picture; any mode other than
     * MODE_ALLOWED, or a detached fragment, yields false. checkOpNoThrow returns a mode instead of
     * throwing on a denied op.
     */
    private fun hasPermission(): Boolean {
        if (isAdded) {
            val appOpsManager =
                requireActivity().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            return appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(), requireActivity().packageName
            ) == AppOpsManager.MODE_ALLOWED
        }
        return false

    }

    /**
     * Re-posts itself to the player view's queue on each pass while the player reports playing,
     * and stops once playback pauses or the player is gone.
     */
    private fun getCurrentPlayerPosition() {
        val exoPlayer = binding?.playerViewAudioBook?.player
        if (exoPlayer != null && exoPlayer.isPlaying) {
            binding?.playerViewAudioBook?.postDelayed(::getCurrentPlayerPosition, 0)
        }
    }

    /**
     * Registers the chapter, token and first-chapter observers and assigns productCallback.
     * chaptersLiveData and tokenObserver use the fragment as owner, while firstChaptersLiveData
     * uses the view lifecycle, which must already exist when this runs from onViewCreated.
     */
    private fun observer() {
        //chapters observer
        chaptersLiveData?.observe(this) { response ->
            if (response.status == Response.Status.SUCCESS) {
                // An empty or null chapter list clears chapterList and leaves the current chapter
                // untouched.
                if ((response.data?.size ?: 0) > 0) {
                    chapterList = response.data
                    val audioLocator = productViewModel.getAudioLocator(audioBook?.id ?: "")

                    // Resumes at the chapter saved in the audio locator, and falls back to the
                    // first chapter when there is no locator or its id is not in the list; e.g.
                    // locator chapter B in [A, B, C] picks B, while locator chapter Z picks A.
                    chapter = if (audioLocator != null)
                        response.data?.firstOrNull { it.id.equals(audioLocator.chapterId) }
                    else null

                    if (chapter == null) chapter = response.data?.firstOrNull()
                    if (chapter == null) return@observe

                    // mService is already set here, because this response is requested from
                    // onServiceConnected; the service gets the presigned first URL before any
                    // token work starts.
                    setupServiceParameters()

                    updateUi()

                    // A stored Widevine token for this product and chapter avoids a network call;
                    // without one, the request goes to tokenObserver, whose observer then builds
                    // the download task and rebinds the service.
                    val productToken: ProductToken? = productViewModel.getProductTokenOffline(
                        chapter?.productId?:"",
                        chapter?.id?:"",
                        "Widevine"
                    )

                    if (productToken != null) {
                        token = productToken.token
                        guid = productToken.customerGuid


                            // getLocalUri is queried only when the existing task reports a
                            // completed download.
                            downloadTask?.let {
                                if (it.isDownloadCompleted) {
                                    downloadTask?.getLocalUri(
                                        Uri.parse(getAudioUrlByQualityRate(chapter = chapter)),
                                        chapter?.id)

                                }
                            }


                    } else {
                        productViewModel.getProductToken(
                            chapter?.productId?:"",
                            chapter?.id?:"",
                            "Widevine", tokenObserver
                        )
                    }

                } else {
                    chapterList = null
                }
            }
        }

        //product callback
        productCallback = { response ->
            if (response.status == Response.Status.SUCCESS) {
                audioBook = response.data
                updateUi()
            }
        }

        //token observer
        tokenObserver.observe(this) { response ->
            if (response.status == Response.Status.SUCCESS) {
                // The response can arrive after detachment, when requireActivity and
                // requireContext would throw.
                if (isAdded) {
                    //download task
                    downloadTask = PallyconDownloadTask(
                        requireActivity(),
                        Uri.parse(getAudioUrlByQualityRate(chapter)),
                        chapter?.id,
                        this, eventHandler, null, pallyconDownloadFinishCallback
                    )

                    downloadTask?.let {
                        if (it.isDownloadCompleted) {
                            downloadTask?.getLocalUri(
                                Uri.parse(getAudioUrlByQualityRate(chapter = chapter)),
                                chapter?.id)
                        }
                    }

                    // Case-sensitive comparison; an identical token leaves token and guid as they
                    // are.
                    if (!token.equals(response.data?.token, false)) {
                        token = response.data?.token
                        guid = response.data?.customerGuid ?: ""

                    }

                    // The new intent carries the product as an extra, so the service receives it
                    // with the rebind.
                    val intent = Intent(requireContext(), MediaPlaybackService::class.java)
                    intent.putExtra("audioBook", audioBook)

                    // Unbinds and disconnects first, then binds and connects again. Each half
                    // swallows its own failure, so a missing earlier binding does not stop the new
                    // one. Bind flag 1 is Context.BIND_AUTO_CREATE.
                    try {
                        requireContext().unbindService(mConnection)
                        mMediaBrowser!!.disconnect()
                    } catch (e: Exception) {
                    }
                    try {
                        requireContext().bindService(intent, mConnection, 1)
                        mMediaBrowser!!.connect();
                    } catch (e: Exception) {
                    }

                }
            } else if (response.status == Response.Status.ERROR && isAdded && !errorDialog) {
                // Only result code 1004 counts as an authorisation error and shows the error
                // dialog, with a callback that navigates up; other errors show nothing, yet they
                // still set errorDialog.
                var authError = false
                errorDialog = true
                val errors = response.error?.resultMessages

                if (errors != null) {
                    for (item in errors) {
                        if (item.code == 1004) {
                            authError = true
                            break
                        }
                    }
                }

                if (authError && isAdded) requireActivity().showErrorDialog(
                    response.error
                ) { findNavController().navigateUp() }

            }
        }

        // Prefers the product's last chapter, else the first; the token request is sent on every
        // response, even one with no data, in which case chapter is left unchanged.
        firstChaptersLiveData?.observe(viewLifecycleOwner) { response ->
            if (response.data != null) {
                chapter = response.data?.firstOrNull { it.id == audioBook?.lastChapter }

                if (chapter == null) chapter = response.data?.firstOrNull()
            }
            val productToken: ProductToken? =
                productViewModel.getProductToken(
                    audioBook?.id?:"",
                    chapter?.id?:"",
                    "Widevine", tokenObserver
                )

            // Updates token and guid from the returned value only while token is non-null; a null
            // return from getProductToken sets both to null.
            if (token != null) {
                token = productToken?.token
                guid = productToken?.customerGuid
            }
        }
    }

    /**
     * Reconnects the media browser and binds the service with the SERVICE_LOCAL_BINDING extra and
     * BIND_AUTO_CREATE; the binding leads to onServiceConnected, which starts the chapter request.
     * onStop undoes both.
     */
    override fun onStart() {
        if (mMediaBrowser != null) mMediaBrowser!!.connect()

        val intent = Intent(requireContext(), MediaPlaybackService::class.java)
        intent.putExtra(Constants.SERVICE_LOCAL_BINDING, true)
        requireContext().bindService(intent, mConnection, 1)

        super.onStart()
    }

    override fun onDestroy() {
        unRegisterSelectedBroadcast()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().hideStatusBar()
    }

    override fun onStop() {
        try {
            // The activity's media controller exists only after the browser connected in
            // onConnected. The service is always unbound, and any exception from the teardown
            // is swallowed.
            try {
                requireActivity().unbindService(mConnection)
            } catch (e: Exception) {
            }
            MediaControllerCompat.getMediaController(requireActivity())?.unregisterCallback(
                controllerCallback
            )
            mMediaBrowser?.disconnect()
        } catch (e: Exception) {
        }


        super.onStop()
    }

    /**
     * Derives button state from the chapter's position: in a 3-chapter list with the current
     * chapter at index 2, previous is enabled and next is disabled because 2 < 2 fails. A chapter
     * not found in the list counts as index 0.
     */
    private fun updateUi() {
        val index = chapterList?.indexOfFirst { it.id.equals(chapter?.id, false) } ?: -1
        val selectedIndex = if (index >= 0) index else 0

        val view = view
        val imgButtonPrevious = view?.findViewById<ImageButton>(R.id.img_button_previous)
        val imgButtonNext = view?.findViewById<ImageButton>(R.id.img_button_next)
        val textChapterNumber = view?.findViewById<TextView>(R.id.text_chapter_number)
        val textChapterName = view?.findViewById<TextView>(R.id.text_chapter_name)
        val textNarrator = view?.findViewById<TextView>(R.id.text_narrator)

        imgButtonPrevious?.isEnabled = selectedIndex != 0
        imgButtonNext?.isEnabled = selectedIndex < (chapterList?.size?:0) - 1

        textChapterNumber?.text = audioBook?.name
        // Selected state lets a long product name scroll as a marquee in this view.
        textChapterNumber?.isSelected = true
        textChapterName?.text = chapter?.title

        val narrator = audioBook?.findDirector()
        textNarrator?.text = narrator?.value

        // A short-lived task is built only to ask whether the current chapter URL is already
        // downloaded; any failure, such as having no attached activity, leaves the download
        // buttons as they were.
        try {
            val task = PallyconDownloadTask(
                requireActivity(),
                Uri.parse(getAudioUrlByQualityRate(chapter)),
                chapter?.id,
                this, eventHandler, null, pallyconDownloadFinishCallback
            )

            if (task.isDownloadCompleted) {
                getView()?.findViewById<ImageButton>(R.id.img_button_download)?.visibility =
                    View.INVISIBLE
                getView()?.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility =
                    View.VISIBLE
            } else {
                getView()?.findViewById<ImageButton>(R.id.img_button_download)?.visibility =
                    View.VISIBLE
                getView()?.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility =
                    View.INVISIBLE
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Pauses playback before switching, pops back to the video screen if another destination is on
     * top, then either rebinds with a stored token or requests one through tokenObserver.
     * changeQualityRate reuses this method to reload the current chapter.
     */
    override fun selectedChapter(c: Chapter) {
        chapter = c

        if (mService?.playerIsInitialize() == true)
            mService?.simpleExoPlayer?.playWhenReady = false

        val currentDestination = findNavController().currentDestination

        if (currentDestination == null || currentDestination.id != R.id.videoFragment) {
            findNavController().navigateUp()
        }

        // This local name shadows the token field, hence the this.token assignment below.
        val token: ProductToken? =
            productViewModel.getProductTokenOffline(
                chapter?.productId ?: "",
                chapter?.id ?: "",
                "Widevine"
            )
        if (token?.token != null) {

            downloadTask = PallyconDownloadTask(
                requireActivity(),
                Uri.parse(getAudioUrlByQualityRate(chapter)),
                chapter?.id,
                this, eventHandler, null, pallyconDownloadFinishCallback
            )
            this.token = token.token
            guid = token.customerGuid

            downloadTask?.let {
                if (it.isDownloadCompleted) {
                    downloadTask?.getLocalUri(
                        Uri.parse(getAudioUrlByQualityRate(chapter = chapter)),
                        chapter?.id)
                }
            }

            val intent = Intent(requireContext(), MediaPlaybackService::class.java)
            intent.putExtra("audioBook", audioBook)

            try {
                requireContext().unbindService(mConnection)
                mMediaBrowser!!.disconnect()
            } catch (e: Exception) {
            }
            try {
                requireContext().bindService(intent, mConnection, 1)
                mMediaBrowser!!.connect();
            } catch (e: Exception) {
            }

        } else {

            productViewModel.getProductToken(
                chapter?.productId?:"",
                chapter?.id?:"",
                "Widevine", tokenObserver
            )

        }

    }


    /**
     * Both progress overloads only move the circular bar to the reported percent, e.g. 37 gives
     * 37f.
     */
    override fun onProgressUpdate(
        fileName: String,
        downloadedSize: Long,
        totalSize: Long,
        percent: Int,
        totalCount: Int,
        currentCount: Int
    ) {
        view?.findViewById<CircularSeekBar>(R.id.progress_downloading)?.progress =
            percent.toFloat()
    }

    override fun onProgressUpdate(
        fileName: String,
        totalCount: Int,
        currentCount: Int,
        percent: Int
    ) {
        view?.findViewById<CircularSeekBar>(R.id.progress_downloading)?.progress =
            percent.toFloat()
    }

    /**
     * Returns the download controls to their idle state: download button shown, downloaded icon
     * and progress group hidden.
     */
    override fun onCancelled() {
        view?.findViewById<ImageButton>(R.id.img_button_download)?.visibility = View.VISIBLE
        view?.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility = View.INVISIBLE
        view?.findViewById<Group>(R.id.gp_downloading)?.visibility = View.INVISIBLE
    }

    override fun onNetworkError(e: NetworkConnectedException?) {
        e?.printStackTrace()
        showSimpleDialog("Network Error", e?.message.toString())
    }

    override fun onPallyconDownloadError(e: PallyconDownloadException?) {
        e?.printStackTrace()
        showSimpleDialog("Download Error", e?.message.toString())
    }

    override fun onPreExecute() {
        view?.findViewById<Group>(R.id.gp_downloading)?.visibility = View.VISIBLE
        view?.findViewById<ImageButton>(R.id.img_button_download)?.visibility = View.INVISIBLE
        view?.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility = View.INVISIBLE

        // Tapping the progress ring stops the task. The cancel icon also stops DownloadService and
        // leaves a fresh task for the same chapter, so later completion checks still have one.
        view?.findViewById<CircularSeekBar>(R.id.progress_downloading)?.setOnClickListener {
            downloadTask?.terminate()
        }
        view?.findViewById<ImageView>(R.id.img_cancel_download)?.setOnClickListener {
            Log.d("TAG", "onPreExecute: serviceIntent: " + DownloadService.GetIntent.getIntent(requireActivity()))
            requireActivity().stopService(DownloadService.GetIntent.getIntent(requireActivity()))
            downloadTask?.terminate()
            downloadTask = null
            downloadTask = PallyconDownloadTask(
                requireActivity(),
                Uri.parse(getAudioUrlByQualityRate(chapter)),
                chapter?.id,
                this, eventHandler, null, pallyconDownloadFinishCallback
            )
        }
    }

    /**
     * The progress group hides first, then the buttons reflect whether the task finished, so a
     * failed or terminated task shows the download button again.
     */
    override fun onPostExecute() {
        view?.findViewById<Group>(R.id.gp_downloading)?.visibility = View.INVISIBLE
        if (downloadTask?.isDownloadCompleted == true) {
            view?.findViewById<ImageButton>(R.id.img_button_download)?.visibility = View.INVISIBLE
            view?.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<ImageButton>(R.id.img_button_download)?.visibility = View.VISIBLE
            view?.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility = View.INVISIBLE
        }
    }

    /**
     * Posts to the UI thread so that callers on any thread can report errors. isAdded is checked
     * when the runnable runs, because the fragment can detach in between, and a missing activity
     * drops the dialog.
     */
    private fun showSimpleDialog(title: String, message: String) {
        activity?.runOnUiThread(Runnable { if (isAdded) showSimpleDialog2(title, message) })
    }

    private fun showSimpleDialog2(title: String, message: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton("OK", null)
        val dialog = builder.create()
        dialog.show()
    }

    private val MY_STORAGE_PERMISSION = 1

    /**
     * Shows one toast per granted result until the first denial, e.g. [GRANTED, DENIED, GRANTED]
     * gives one toast; an empty result array gives none.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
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

    override fun removeBookmark(audioBookmark: AudioBookmark) {
    }

    override fun selectBookmark(audioBookmark: AudioBookmark, chapter: Chapter) {
        // bookmarkDetail is multiplied into milliseconds for seekTo, e.g. 95 becomes 95000, and a
        // null gives 0. The seek happens within whatever the player currently holds.
        binding?.playerViewAudioBook?.player?.seekTo((audioBookmark?.bookmarkDetail ?: 0L) * 1000)
    }

    private fun getQualityRate(): Int {
        return productViewModel.getQualityRate()
    }

    private fun setQualityRate(qualityRate: Int) {
        productViewModel.setQualityRate(qualityRate)
    }

    /**
     * Picks the URL whose qualityRate parses to the current rate, else the first URL, else an
     * empty string. E.g. with rate 64 and URLs labelled 32 and 64 it returns the second; with
     * labels 32 and 128 it returns the first. A label that is not an integer makes parseInt throw.
     */
    fun getAudioUrlByQualityRate(chapter: Chapter?): String {
        var url = ""
        var urls: String? = null
        if ((chapter?.urls?.size ?: 0) > 0) {
            urls =
                chapter?.urls?.firstOrNull { it.qualityRate != null && Integer.parseInt(it.qualityRate!!) == qualityRate }?.url
            if (urls == null) urls = chapter?.urls?.get(0)?.url
            url = urls ?: ""
        }
        return url
    }

    /**
     * Persists the new rate and reads it back so the field matches what was stored, then reselects
     * the current chapter so its URL, token and download task are rebuilt. An unchanged rate does
     * nothing.
     */
    private fun changeQualityRate(newQualityRate: Int) {
        if (qualityRate != newQualityRate) {
            setQualityRate(newQualityRate)
            qualityRate = getQualityRate()
            val tempChapter = chapter

            if (tempChapter != null) {
                selectedChapter(tempChapter)
            }
        }
    }

    /**
     * Register new broadcast for select new chapter
     *
     */
    private fun registerSelectedBroadcast() {
        // Uses local broadcasts only, so these actions must be sent through the app's own
        // LocalBroadcastManager.
        LocalBroadcastManager
            .getInstance(requireContext())
            .registerReceiver(
                mBroadcastReceiver, IntentFilter().apply {
                    addAction("BROADCAST_NEXT_CHAPTER")
                    addAction("BROADCAST_DOWNLOAD_AUDIO_BOOK")
                    addAction("PIP_CHANGE_BROADCAST_ACTION")
                })
    }

    /**
     * UnRegister broadcast for select new chapter
     *
     */
    private fun unRegisterSelectedBroadcast() {
        LocalBroadcastManager
            .getInstance(requireContext())
            .unregisterReceiver(mBroadcastReceiver)
    }

    /**
     * receive broadcast
     */
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Ignores a null intent; any action not matched below is dropped.
            if (intent == null) return
            if (intent.action == "BROADCAST_DOWNLOAD_AUDIO_BOOK") {
                val downloadChapter =
                    intent.getParcelableExtra<Chapter>("BUNDLE_DOWNLOAD_CHAPTER")

                if (downloadChapter != null && chapter?.id?.equals(downloadChapter.id) == true) {

                    // A missing percent (-1) is treated as a finished download: the downloaded
                    // icon shows and the bar resets to 0.
                    val percent = intent.getIntExtra("BUNDLE_DOWNLOAD_PERCENT", -1)

                    if (percent != -1) {
                        // DOWNLOAD_COMPLETE shows the downloaded icon; any other value shows the
                        // progress ring at that percent.
                        if (percent == DownloadService.DOWNLOAD_COMPLETE) {
                            view?.findViewById<ImageButton>(R.id.img_button_download)?.visibility =
                                View.INVISIBLE
                            view?.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility =
                                View.VISIBLE
                            view?.findViewById<Group>(R.id.gp_downloading)?.visibility =
                                View.INVISIBLE
                        } else {
                            view?.findViewById<ImageButton>(R.id.img_button_download)?.visibility =
                                View.INVISIBLE
                            view?.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility =
                                View.INVISIBLE
                            view?.findViewById<Group>(R.id.gp_downloading)?.visibility =
                                View.VISIBLE

                            view?.findViewById<CircularSeekBar>(R.id.progress_downloading)?.progress =
                                percent.toFloat()
                        }
                    } else {
                        view?.findViewById<ImageButton>(R.id.img_button_download)?.visibility =
                            View.INVISIBLE
                        view?.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility =
                            View.VISIBLE
                        view?.findViewById<Group>(R.id.gp_downloading)?.visibility =
                            View.INVISIBLE

                        view?.findViewById<CircularSeekBar>(R.id.progress_downloading)?.progress =
                            0f
                    }
                } else {
                    // A broadcast about another chapter, or one without a chapter, still shows an
                    // empty progress ring when DownloadService reports the current chapter as
                    // present.
                    chapter?.let {
                        if (DownloadService.existChapter(it)) {
                            view?.findViewById<ImageButton>(R.id.img_button_download)?.visibility =
                                View.INVISIBLE
                            view?.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility =
                                View.INVISIBLE
                            view?.findViewById<Group>(R.id.gp_downloading)?.visibility = View.VISIBLE
                            view?.findViewById<CircularSeekBar>(R.id.progress_downloading)?.progress = 0f
                        }
                    }
                }
            } else if (intent.action == "BROADCAST_NEXT_CHAPTER") {

                // The service has already moved to the next part; the player is reattached to the
                // view in case the service now holds a different instance.
                chapter = intent.getParcelableExtra("chapter")
                updateUi()
                binding?.playerViewAudioBook?.player = mService?.getPlayer()

            } else if (intent.action == "PIP_CHANGE_BROADCAST_ACTION") {
                // Controls are hidden while in picture-in-picture and come back when it ends; a
                // missing extra counts as not in picture-in-picture.
                getView()?.findViewById<PlayerView>(R.id.player_view_audio_book)
                    ?.useController =
                    !intent.getBooleanExtra("BUNDLE_IS_IN_PICTURE", false)
            }
        }
    }

    private val loggingListener =
        PallyconLoggingListener { logLevel, message ->
            Log.d("MainActivity.TAG", message)
            Log.d("MainActivity.TAG", logLevel)
        }

    private fun getSpeed(): String {
        return ""
    }

    private fun setSpeed() {

    }

    private fun buildTransportControls() {
        // Both buttons change playWhenReady on the view's player directly, not through the media
        // controller.
        view?.findViewById<ImageButton>(R.id.btn_play)?.setOnClickListener { binding?.playerViewAudioBook?.player?.playWhenReady = true }
        view?.findViewById<ImageButton>(R.id.btn_pause)?.setOnClickListener { binding?.playerViewAudioBook?.player?.playWhenReady = false }
        mediaController?.registerCallback(controllerCallback)
        // Applies the current state at once, so the buttons are right before the first state
        // change arrives.
        mediaController?.playbackState?.let { controllerCallback.onPlaybackStateChanged(it) }
    }

    private fun metadataChanged() {
        val mediaController = mediaController
        // Returns early when there is no controller or no metadata; otherwise it only checks which
        // display keys the metadata holds.
        val mediaMetadata = mediaController?.metadata ?: return
        val artUri = mediaMetadata.containsKey(MediaMetadataCompat.METADATA_KEY_ART_URI)
        val title = mediaMetadata.containsKey(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)
        val author = mediaMetadata.containsKey(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)
        mediaMetadata.containsKey(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER)
    }

    /**
     * Connection to the media playback service
     *
     * @property mConnection
     */
    private val mConnection: ServiceConnection = object : ServiceConnection {
        // Stores the service from the local binder, then requests the product contents; the
        // chapter observer that answers needs mService, so the request has to follow the
        // assignment. The service's player is attached to the view only when it already exists.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as MediaPlaybackService.LocalBinder

            mService = binder.getService()
            productViewModel.getProductContentsById(args.id, false, chaptersLiveData)
            if (mService != null) {
                val exoPlayer = mService?.getPlayer()
                if (exoPlayer != null) {
                    binding?.playerViewAudioBook?.player = exoPlayer
                    setSpeed()
                    exoPlayer.addListener(object : Player.EventListener {})
                }
            }
        }

        override fun onServiceDisconnected(arg0: ComponentName) {}
    }

    /**
     * Splits an S3 URL into bucket and key and returns a GET URL, presigned in the US_WEST_1
     * region with the credentials from string resources; the signature uses the SDK's default
     * expiry.
     */
    private fun createAwsUri(newUri: String): String {

        val accessKey = getString(R.string.aws_access_key)
        val secretKey = getString(R.string.aws_secret_key)

        val s3Client =
            AmazonS3Client(BasicAWSCredentials(accessKey, secretKey), Region.getRegion(Regions.US_WEST_1))
        // The same setting as the app's Retrofit (di/AppModule): elsavik.backend.url, else S3 itself.
        System.getProperty("elsavik.backend.url")?.let { s3Client.setEndpoint(it) }

        val uri = URI(newUri)

        val s3URI = AmazonS3URI(uri)

        return s3Client.generatePresignedUrl(
            GeneratePresignedUrlRequest(
                s3URI.bucket,
                s3URI.key
            ).withMethod(HttpMethod.GET)
        ).toString()
    }

    /**
     * Needs a chapter, at least one URL and a bound service. The first URL is replaced inside the
     * chapter itself by its presigned form, so later reads of that chapter get the signed URL; the
     * service receives it together with the product and chapter.
     */
    private fun setupServiceParameters() {
        if (chapter == null) return
        if (mService == null) return
        if (chapter?.urls.isNullOrEmpty()) return

        val newUrl = createAwsUri(chapter?.urls?.get(0)?.url ?: "")
        chapter?.urls?.get(0)?.url = newUrl
        mService?.setupParameters(Uri.parse(newUrl), audioBook, chapter)
    }

    /**
     * Connect to Media Playback Service
     *
     * @property mConnectionCallbacks
     */
    private val mConnectionCallbacks: MediaBrowserCompat.ConnectionCallback = object : MediaBrowserCompat.ConnectionCallback() {
        // Builds a controller from the browser's session token and stores it on the activity,
        // where onStop later looks it up; transport controls and metadata are then read from it.
        override fun onConnected() {
            try {
                if (mMediaBrowser != null) {
                    // Get a MediaController for the MediaSession; the callback leaves the one before
                    mediaController?.unregisterCallback(controllerCallback)
                    mediaController =
                        MediaControllerCompat(requireContext(), mMediaBrowser!!.sessionToken)
                    MediaControllerCompat.setMediaController(requireActivity(), mediaController)
                    buildTransportControls()
                    metadataChanged()

                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        override fun onConnectionSuspended() {
            // The Service has crashed
        }

        override fun onConnectionFailed() {
            // The Service has refused our connection
        }
    }

    /**
     * Reads product, speed index, quality rate, chapter and token in that fixed order; any writer
     * of this parcel must use the same order.
     */
    constructor(parcel: Parcel) : this() {
        audioBook = parcel.readParcelable(Product::class.java.classLoader)
        speedPosition = parcel.readInt()
        qualityRate = parcel.readInt()
        chapter = parcel.readParcelable(Chapter::class.java.classLoader)
        token = parcel.readString()
    }

    /**
     * Playing shows the pause button; paused and every other state show play.
     */
    var controllerCallback: MediaControllerCompat.Callback = object : MediaControllerCompat.Callback() {

        // When the session playback state changes, the view reflects the corresponding state
        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            when (state.state) {
                PlaybackStateCompat.STATE_PLAYING -> {
                    getView()?.findViewById<ImageButton>(R.id.btn_pause)!!.visibility = View.VISIBLE
                    getView()?.findViewById<ImageButton>(R.id.btn_play)!!.visibility = View.GONE
                }
                PlaybackStateCompat.STATE_PAUSED -> {
                    getView()?.findViewById<ImageButton>(R.id.btn_pause)!!.visibility = View.GONE
                    getView()?.findViewById<ImageButton>(R.id.btn_play)!!.visibility = View.VISIBLE
                }
                else -> {
                    getView()?.findViewById<ImageButton>(R.id.btn_pause)!!.visibility = View.GONE
                    getView()?.findViewById<ImageButton>(R.id.btn_play)!!.visibility = View.VISIBLE
                }
            }
        }

        override fun onSessionEvent(event: String, extras: Bundle) {
            super.onSessionEvent(event, extras)
        }
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    /**
     * No file descriptors are involved, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }
}
