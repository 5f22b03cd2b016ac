/*
 * Plays a book's chapters, or a product's sample or film parts, in the background, and exposes
 * them through a media session, a foreground notification and a local binder. onStartCommand or
 * setupParameters fixes the current product, chapter and url, presigning remote S3 urls, and
 * rebuilds an ExoPlayer only when the source changes. loadChapters supplies the list that
 * nextTrack and previousTrack walk. While a DRM player runs, handler loops save the position every
 * second to Room and send listening windows to the goal API every minute, and play/pause changes
 * log too. A sleep timer, set by local broadcast, either counts down and pauses or stops playback
 * at the end of the chapter.
 */
package com.elsavik.service

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media.MediaBrowserServiceCompat
import androidx.room.Room

import com.amazonaws.HttpMethod
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.AmazonS3URI
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.elsavik.R
import com.elsavik.database.MainDataBase
import com.elsavik.model.AudioBookmark
import com.elsavik.model.AudioLocator
import com.elsavik.model.Chapter
import com.elsavik.model.LogProductStatusBody
import com.elsavik.model.Product
import com.elsavik.network.goal.GoalApi
import com.elsavik.network.goal.LogGoalBody
import com.elsavik.network.product.ProductApi
import com.elsavik.repo.goal.GoalRepo
import com.elsavik.repo.products.book.BookRepo
import com.elsavik.service.player.SimplePlayerFactory
import com.elsavik.ui.product.dialog.SetSleepTimeBottomSheetDialogFragment
import com.elsavik.utils.Constants
import com.elsavik.utils.Samples
import com.elsavik.utils.fileName
import com.elsavik.utils.getUriByQuality
import com.elsavik.utils.isMultiMediaSample
import com.elsavik.utils.isVideo
import com.pallycon.widevinelibrary.PallyconDownloadException

import java.io.File
import java.net.URI
import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

import org.jetbrains.anko.notificationManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MediaPlaybackService : MediaBrowserServiceCompat(), CoroutineScope {
    /**
     * Current product; its id goes into goal and status logs, and it feeds the notification text.
     * onStartCommand replaces it only together with uri; setupParameters always replaces it.
     */
    var audioBook: Product? = null
    private val TAG: String = MediaPlaybackService::class.java.simpleName
    /**
     * Channel id handed to PlayerNotificationManager.createWithNotificationChannel.
     */
    private val EXOPLAYER_SERVICE_CHANNEL_ID = "TEST"
    private var playerBroadcastReceiver: PlayerBroadcastReceiver? = null

    /**
     * Remaining sleep time as text, filled in each tick and emptied by timerFinishTask and
     * resetSleepTimer.
     */
    var untilFinish: String = ""
    /**
     * Presigned url of the current chapter. Notification cancel and the stop action set it to
     * null, so the next onStartCommand sees a changed source and builds a new player.
     */
    var uri: String? = ""
    /**
     * Passed to the DRM player factory; startWidevinePlayer does nothing while it or uri is empty.
     */
    private var token: String? = ""
    private var localUri: Uri? = null
    lateinit var simpleExoPlayer: SimpleExoPlayer
    private lateinit var playerNotificationManager: PlayerNotificationManager
    private val DELAY: Long = 1000
    var selectedBookmark: AudioBookmark? = null
    /**
     * Nullable because it is read with intent?.getBooleanExtra, so every check compares with true
     * explicitly.
     */
    private var isSample: Boolean? = false
    private var descriptionAdapter: DescriptionAdapter? = null
    var countDownTimer: CountDownTimer? = null
    private var mMediaSession: MediaSessionCompat? = null
    private var mediaMetadata: MediaMetadataCompat? = null
    /**
     * startLog and endLog bound one listening window for setGoalLog; startLog 0 means no window
     * has opened yet.
     */
    private var startLog = 0L
    private var endLog: Long = 0L
    /**
     * Given to the DRM player factory, which reports buffering through it; the flag goes out as a
     * local broadcast for the UI.
     */
    private val loadingCallback: (Boolean) -> Unit = { isLoading ->
        LocalBroadcastManager.getInstance(applicationContext)
            .sendBroadcast(Intent("BROADCAST_EXOPLAYER_LOADING").apply {
                putExtra(Constants.IS_LOADING, isLoading)
            })
    }
    /**
     * When true, nextTrack stops instead of advancing; nextTrack reloads it from bookRepo first.
     */
    private var endOfTrackSleepFlag: Boolean = false
    /**
     * Built on the thread that creates the service, so both repeating actions run on that thread.
     */
    var handler = Handler()
    /**
     * Lets nextTrack advance once per READY state; a new player's READY sets it again.
     */
    private var nextAudioFlag: Boolean = true
    /**
     * updateGoalAction and updateProgressAction repost themselves; onDestroy removes both.
     */
    private val updateGoalAction = Runnable { updateGoal() }

    private val updateProgressAction = Runnable { updateProgress() }
    private var mediaSessionConnector: MediaSessionConnector? = null
    private var bookRepo: BookRepo? = null
    private var mainDataBase: MainDataBase? = null
    private var goalApi: GoalApi? = null
    private var productApi: ProductApi? = null
    /**
     * Opens the same database file as mainDataBase through a separate Room instance; position
     * saving reads and writes through this one.
     */
    var database: MainDataBase? = null
    private var goalRepo: GoalRepo? = null
    /**
     * Index of chapter within allChapters, set by loadChapters and moved by nextTrack and
     * previousTrack.
     */
    private var position: Int = 0
    private var serviceRemoved: Boolean = false
    private val iBinder: LocalBinder = LocalBinder()
    private var allChapters: ArrayList<Chapter> = arrayListOf()

    /**
     * Keeps the service in the foreground while the notification is ongoing. A paused, non-ongoing
     * one only leaves the foreground and stays shown. Cancelling it stops the service.
     */
    private val notificationListener: PlayerNotificationManager.NotificationListener =
        object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationPosted(
                notificationId: Int,
                notification: Notification,
                ongoing: Boolean
            ) {
                Log.d("TAG", "onNotificationPosted: ongoing: $ongoing")
                if (!ongoing) {
                    stopForeground(false)
                } else {
                    startForeground(notificationId, notification)
                }
            }

            override fun onNotificationCancelled(
                notificationId: Int,
                dismissedByUser: Boolean
            ) {
                Log.d("TAG", "onNotificationPosted: ongoing: stopForeground: $dismissedByUser")
                stopForeground(true)
                uri = null
                stopSelf()
            }
        }


    /**
     * Order matters: updateMetaData needs the session created just before. sessionToken then
     * publishes the session to browser clients.
     */
    override fun onCreate() {
        super.onCreate()
        serviceRemoved = false
        mMediaSession = MediaSessionCompat(baseContext, TAG)
        updateMetaData()
        sessionToken = mMediaSession?.sessionToken
        mMediaSession?.isActive = true
        playerBroadcastReceiver = PlayerBroadcastReceiver().also {
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(it, IntentFilter(Constants.ACTION_SLEEP_TIMER))
        }
        database = Room.databaseBuilder(
            application,
            MainDataBase::class.java,
            "com.libra.DATABASE_NAME12"
        )
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
        // Each call builds its own Retrofit and OkHttpClient, so the two APIs share no connection
        // pool.
        productApi = providesRetrofitInstance().create(ProductApi::class.java)
        goalApi = providesRetrofitInstance().create(GoalApi::class.java)
        mainDataBase = providesMainDatabase()
        bookRepo = BookRepo(
            mainDataBase = mainDataBase!!,
            productApi = productApi!!,
            sharedPreferences = providesSharedPreferences()
        )
        goalRepo = GoalRepo(
            dataBase = mainDataBase!!,
            goalApi = goalApi!!,
            sharedPreferences = providesSharedPreferences()
        )
        // A countdown never outlives a service instance, so the stored timer is cleared here. The
        // end-of-track choice is kept and read back.
        bookRepo?.setSleepTimer(-1)
        endOfTrackSleepFlag = bookRepo?.getSleepEndOfTrack() ?: false
    }


    /**
     * Writes an AudioLocator only when the position moved. For example, a stored 5000 with the
     * player at 5000 writes nothing, and the player at 6000 writes a new row. It reschedules
     * itself whether or not a chapter is set, and requires simpleExoPlayer to be initialised once
     * a chapter exists.
     */
    private fun updateProgress() {
        chapter?.let { chapter ->
            chapter.productId?.let { productId ->
                val locator = database?.audioLocatorDao()?.getAudioLocatorById(chapter.productId)
                if (locator == null || locator.position != simpleExoPlayer.currentPosition) {
                    database?.audioLocatorDao()?.insert(
                        AudioLocator(
                            productId = productId,
                            chapterId = chapter.id,
                            position = simpleExoPlayer.currentPosition
                        )
                    )
                }
            }
        }
        handler.postDelayed(updateProgressAction, DELAY)
    }

    /**
     * Every minute while playing, closes the window opened at startLog and sends it, then opens
     * the next. For example, a start at 0 sends 0..60000 at the first tick and sets startLog to
     * 60000. The first tick after startLog was 0 sends nothing.
     */
    private fun updateGoal() {
        if (simpleExoPlayer.isPlaying) {
            chapter?.let { chapter ->
                chapter.productId?.let {
                    endLog = System.currentTimeMillis()
                    if (startLog != 0L
                        && endLog > startLog
                    ) {
                        setGoalLog()
                    }
                    startLog = System.currentTimeMillis()
                }
            }

        }
        handler.postDelayed(updateGoalAction, 1000 * 60)
    }

    /**
     * Only remote urls for full books are presigned. Sample urls are kept as given, so they
     * compare as they arrive.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        serviceRemoved = false
        // product is stored only when the source changes below; otherwise the old audioBook stays.
        val product = (intent?.getParcelableExtra("audioBook") as Product?)
        var localUri2 = intent?.getStringExtra("uri")
        var localUri3 = intent?.getParcelableExtra<Uri>("localUri")
        isSample = intent?.getBooleanExtra("isSample", false)
        chapter = (intent?.getParcelableExtra("chapter") as Chapter?)
        if (isSample != true && localUri2 != null) {
            localUri2 = createAwsUri(localUri2)
        }
        // The player is rebuilt only when the remote uri (its object: each presigning signs it
        // afresh) or the local uri differs from the current one. The chapter has already been
        // replaced above either way, and audioBook and token change only together with the uri.
        if (localUri2?.substringBefore('?') != uri?.substringBefore('?') || localUri != localUri3) {
            audioBook = product
            uri = localUri2
            localUri = localUri3
            token = intent?.getStringExtra("token")
            startPlayer(localUri)
        } else if (selectedBookmark != null || intent?.getBooleanExtra("play", false) == true) {
            // The kept player takes the pending bookmark, as a new one does once ready. Tapped in
            // the contents (AudioBookFragment.awsPlayClickChapter pauses it first), it plays on,
            // or, ended, plays the chapter again from the start.
            if (selectedBookmark != null || getPlayer()?.playbackState == Player.STATE_ENDED)
                getPlayer()?.seekTo((selectedBookmark?.bookmarkDetail ?: 0L) * 1000)
            getPlayer()?.playWhenReady = true
            selectedBookmark = null
        }

        loadChapters()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun loadChapters() {
        // The chapter list is reloaded for the current book: its chapters (an audiobook's, or a
        // film's parts), not the sample the sample sheets play. position becomes the index of the
        // matching chapter id, or keeps its old value if none match. The video player may hand its
        // chapter before its product has loaded: the chapter names the product then.
        database?.chapterDao()?.getByProductId(audioBook?.id ?: chapter?.productId ?: "")?.filterNot { it.isMultiMediaSample() }?.let { lastChapter ->
            allChapters.clear()
            allChapters.addAll(lastChapter)
        }
        // The last matching id wins. For example, ids [a, b, c] with chapter b set position to 1.
        for (index in allChapters.indices) {
            if (allChapters[index].id == chapter?.id) {
                position = index
            }
        }
    }

    // Turns an S3 object URL into a presigned GET URL
    private fun createAwsUri(newUri: String): String {
        // A new S3 client is built on every call, with the key pair read from string resources.
        val awsAccessKey = getString(R.string.aws_access_key)
        val awsSecretKey = getString(R.string.aws_secret_key)
        val client = AmazonS3Client(
            BasicAWSCredentials(awsAccessKey, awsSecretKey),
            Region.getRegion(Regions.US_WEST_1)
        )
        // The same setting as the app's Retrofit (di/AppModule): elsavik.backend.url, else S3 itself.
        System.getProperty("elsavik.backend.url")?.let { client.setEndpoint(it) }
        // AmazonS3URI splits the url into bucket and key; a string that URI or AmazonS3URI cannot
        // parse makes this method throw.
        val uri = URI(newUri)
        val s3Uri = AmazonS3URI(uri)
        val url = client.generatePresignedUrl(
            GeneratePresignedUrlRequest(s3Uri.bucket, s3Uri.key)
                .withMethod(HttpMethod.GET)
        ).toString()
        return url
    }

    /**
     * Null until the first player is built, since the lateinit field cannot be read before then.
     */
    fun getPlayer(): SimpleExoPlayer? {
        return if (this::simpleExoPlayer.isInitialized) {
            simpleExoPlayer
        } else {
            null
        }
    }

    fun getPlayingChapter(): Chapter? {
        return chapter
    }

    /**
     * launch blocks run on the main thread, dispatched after the current call returns.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Cancels both handler loops, then releases the player and removes the notification under the
     * id it was posted with. It also clears any countdown and session state.
     */
    override fun onDestroy() {
        super.onDestroy()
        serviceRemoved = true
        handler.removeCallbacks(updateProgressAction)
        handler.removeCallbacks(updateGoalAction)
        if (this::simpleExoPlayer.isInitialized) {
            simpleExoPlayer.stop()
            mMediaSession?.isActive = false
            simpleExoPlayer.release()
            notificationManager.cancel(123)
        }
        playerBroadcastReceiver?.let {
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(it)
        }
        timerFinishTask()
        resetSleepTimer()
        mMediaSession?.release()
    }

    /**
     * Only one countdown exists, because the old one is cancelled first. END_OF_TRACK and -1 only
     * set the flag. nextTrack reloads that flag from bookRepo, so it matters only if bookRepo
     * holds the same value.
     */
    fun setSleepTimer(minutes: Int) {
        countDownTimer?.cancel()
        when (minutes) {
            SetSleepTimeBottomSheetDialogFragment.END_OF_TRACK -> {
                endOfTrackSleepFlag = true
            }

            -1 -> {
                endOfTrackSleepFlag = false
            }

            else -> {
                endOfTrackSleepFlag = false
                val MILLI_TO_HOUR: Long = 1000 * 60 * 60
                val MILLI_TO_MINUTE: Long = 1000 * 60
                countDownTimer =
                    object :
                        CountDownTimer((MILLI_TO_MINUTE * minutes.toLong()), MILLI_TO_HOUR / 3600) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Whole minutes left. For example, 125000 ms gives 2 and the text
                            // "2``", while 42000 ms falls below a minute and gives "42`".
                            val minutes: Int = ((millisUntilFinished / 1000).toInt()) / 60
                            sendMessage(millisUntilFinished)

                            // Minutes are marked with `` and the last minute's seconds with `
                            if (millisUntilFinished >= 60 * 1000) {
                                untilFinish = "${minutes}``"
                            } else {
                                untilFinish = "${millisUntilFinished.toInt() / 1000}`"
                            }
                            if (mediaSessionConnector != null) {
                                val bundle = Bundle()
                                bundle.putString(Constants.TIMER_UNTIL_FINISH, untilFinish)
                                mediaSessionConnector?.mediaSession?.sendSessionEvent(
                                    Constants.ACTION_UPDATE_SLEEP_TIMER,
                                    bundle
                                )
                            }

                        }

                        // Pauses rather than stops, so the player and its position stay for a
                        // later resume.
                        override fun onFinish() {
                            pauseMedia()
                            timerFinishTask()
                        }
                    }
                countDownTimer?.start()
            }
        }
    }

    /**
     * Clears the timer everywhere: the text, the stored value (-1), UI listeners by broadcast, and
     * session controllers by an event with an empty text.
     */
    fun timerFinishTask() {
        untilFinish = ""
        bookRepo?.setSleepTimer(-1)
        sendMessage(-1)
        if (mediaSessionConnector != null) {
            val bundle = Bundle()
            bundle.putString(Constants.TIMER_UNTIL_FINISH, untilFinish)
            mediaSessionConnector?.mediaSession?.sendSessionEvent(
                Constants.ACTION_UPDATE_SLEEP_TIMER,
                bundle
            )
        }
    }

    /**
     * Only valid after a player has been built; otherwise reading the lateinit field throws.
     */
    fun pauseMedia() {
        simpleExoPlayer.playWhenReady = false
    }

    /**
     * Unlike timerFinishTask, only cancels locally, without broadcasting or touching bookRepo.
     */
    fun resetSleepTimer() {
        countDownTimer?.let {
            countDownTimer?.cancel()
            untilFinish = ""
        }
    }

    /**
     * Leaves the foreground but keeps the notification, so playback can go on after the task is
     * swiped away.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopForeground(false)
    }

    /**
     * In-app callers asking with SERVICE_LOCAL_BINDING get the LocalBinder and so the service
     * object. Other binders get the media browser binder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return if (intent?.getBooleanExtra(Constants.SERVICE_LOCAL_BINDING, false) == true) {
            iBinder
        } else super.onBind(intent)
    }


    /**
     * Every client gets a root, but onLoadChildren returns no items, so nothing is browsable.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        return BrowserRoot("empty_root_id", null)
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        result.sendResult(null)
    }

    fun playerIsInitialize(): Boolean {
        return this::simpleExoPlayer.isInitialized
    }

    /**
     * Replaced by onStartCommand, nextTrack, previousTrack and setupParameters, and set to null by
     * the notification's stop action.
     */
    var chapter: Chapter? = null
    /**
     * buildNotification is queued with launch and runs after this method returns, so it binds the
     * player assigned below. Without a chapter, the player is built but gets no listener and is
     * not started.
     */
    private fun startPlayerSample() {
        launch {
            buildNotification(chapter = chapter)
        }
        getPlayer()?.run { stop(); release() } // one part plays at a time: the one replaced stops
        simpleExoPlayer = SimplePlayerFactory.getSamplePlayer(
            context = this,
            chapter = chapter,
            position = audioBook?.lastPosition ?: 0
        )
        chapter?.let {
            simpleExoPlayer.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    // A film's part (the video player plays it here) goes on to the next at its
                    // end, as a chapter does.
                    if (playbackState == Player.STATE_READY) nextAudioFlag = true
                    if (playbackState == Player.STATE_ENDED && it.isVideo()) nextTrack()
                }

                override fun onPlayerError(error: ExoPlaybackException) {
                    super.onPlayerError(error)
                }

                // Seeks and transitions save the product's lastPosition. A zero position is not
                // saved, so a stored resume point is not overwritten by a restart from the
                // beginning.
                override fun onPositionDiscontinuity(reason: Int) {
                    super.onPositionDiscontinuity(reason)
                    val mainDataBase = providesMainDatabase()
                    audioBook?.let { scopeAudioBook ->
                        scopeAudioBook.lastPosition = simpleExoPlayer.currentPosition
                        if (scopeAudioBook.lastPosition != 0L) {
                            launch {
                                saveLastPosition(mainDataBase, scopeAudioBook)
                            }
                        }
                    }
                }
            })
            simpleExoPlayer.playWhenReady = true
        }
    }

    /**
     * Runs on the main thread from launch; the database permits this with allowMainThreadQueries.
     */
    private fun saveLastPosition(mainDataBase: MainDataBase, product: Product) {
        mainDataBase.bookDao().insert(product)
    }

    /**
     * Resumes from the saved locator only if it belongs to this chapter. For example, a locator
     * (c2, 90000) starts chapter c2 at 90000 and chapter c3 at 0. Each new player also calls
     * updateProgress and updateGoal to start their loops.
     */
    private fun startWidevinePlayer(
        localUri: Uri?
    ) {
        chapter?.let {
            if (!uri.isNullOrEmpty() && !token.isNullOrEmpty()) {
                val audioLocator =
                    database?.audioLocatorDao()?.getAudioLocatorById(chapter!!.productId)
                val scopePosition =
                    if (chapter?.id == (audioLocator?.chapterId ?: "-1"))
                        audioLocator?.position ?: 0L else 0L
                val scopePlayer = SimplePlayerFactory.getWidevinePlayer(
                    context = this@MediaPlaybackService,
                    chapter = chapter!!,
                    position = scopePosition,
                    localUri = localUri,
                    uri = uri!!,
                    token = token!!,
                    callback = loadingCallback
                )
                scopePlayer?.let { player ->
                    getPlayer()?.run { stop(); release() } // as the sample player's: the chapter replaced stops
                    simpleExoPlayer = player
                    simpleExoPlayer.playWhenReady = true
                    updateProgress()
                    updateGoal()
                    launch {
                        buildNotification(chapter = chapter)
                    }
                }

                simpleExoPlayer.addListener(object : Player.EventListener {
                    // Playing opens a goal window and reports the chapter's progress; pausing or
                    // stopping closes the window and sends it.
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        super.onIsPlayingChanged(isPlaying)
                        if (isPlaying) {
                            startLog = System.currentTimeMillis()
                            setLogProductStatus()
                        } else {
                            endLog = System.currentTimeMillis()
                            setGoalLog()

                        }
                    }

                    override fun onPlayerStateChanged(
                        playWhenReady: Boolean,
                        playbackState: Int
                    ) {
                        super.onPlayerStateChanged(playWhenReady, playbackState)
                        when (playbackState) {
                            Player.STATE_READY -> {
                                nextAudioFlag = true
                                if (selectedBookmark != null) {
                                    // Bookmarks hold seconds. For example, bookmarkDetail 75 seeks
                                    // to 75000 ms once the new player is ready.
                                    val time =
                                        ((selectedBookmark?.bookmarkDetail ?: 0) * 1000).toLong()
                                    simpleExoPlayer.seekTo(time)
                                    selectedBookmark = null
                                }
                            }
                            Player.STATE_ENDED -> {
                                nextTrack()
                            }
                        }
                    }

                    override fun onPlayerError(error: ExoPlaybackException) {
                        Log.d("TAG", "onPlayerError: " + error)
                        super.onPlayerError(error)
                    }
                })

            }
        }

    }

    /**
     * Advances only when end-of-track sleep is off or ignored, and only once per READY:
     * nextAudioFlag drops to false here and is re-armed in STATE_READY, so a second ENDED before
     * the new player is ready does nothing. If sleep-at-end-of-track is set, playback stays
     * stopped, the flag is cleared in memory and in bookRepo, and -1 is broadcast. At the last
     * chapter nothing happens. A film's part (sample mode, see setupParameters) plays as the video
     * player plays it: from the presigned url put in its chapter, and from its start.
     */
    fun nextTrack(ignoreSleepTrack: Boolean = false) {
        endOfTrackSleepFlag = bookRepo?.getSleepEndOfTrack() ?: false
        if (ignoreSleepTrack || !endOfTrackSleepFlag) {
            if (nextAudioFlag) {
                nextAudioFlag = false
                // With five chapters, position 4 fails the check, so the last chapter ends without
                // further playback.
                if ((position + 1) < (allChapters.size ?: 0)) {
                    position++
                    chapter = allChapters[position]
                    // The url is chosen for the stored quality, and a chapter with none yields ""
                    // to createAwsUri.
                    val hrlUrl = chapter?.getUriByQuality(getQualityRate())
                    val urlKey = hrlUrl ?: ""
                    uri = createAwsUri(urlKey)
                    if (isSample == true) setupParameters(Uri.parse(uri), audioBook?.apply { lastPosition = 0 }, chapter?.apply { urls?.get(0)?.url = uri ?: "" })
                    else startWidevinePlayer(localUri = createLocalUrl())
                    sendUpdateUiMessage(chapter)
                }
            }
        } else {
            endOfTrackSleepFlag = false
            bookRepo?.setSleepEndOfTrack(false)
            sendMessage(-1)
        }
    }

    /**
     * Unlike nextTrack, ignores the sleep flag and nextAudioFlag; at position 0 it does nothing.
     */
    fun previousTrack() {
        val size = allChapters.size ?: 0
        if (position - 1 >= 0 && size > 0) {
            position--
            chapter = allChapters[position]
            val hrlUrl = chapter?.getUriByQuality(getQualityRate())
            val urlKey = hrlUrl ?: ""
            uri = createAwsUri(urlKey)
            if (isSample == true) setupParameters(Uri.parse(uri), audioBook?.apply { lastPosition = 0 }, chapter?.apply { urls?.get(0)?.url = uri ?: "" })
            else startWidevinePlayer(localUri = createLocalUrl())
            sendUpdateUiMessage(chapter)
        }
    }

    /**
     * Looks in the app's external music directory for the file named by fileName at the current
     * quality. A missing file or any exception gives null, so the caller falls back to streaming.
     */
    private fun createLocalUrl(): Uri? {
        return try {
            var f = File(
                getExternalFilesDir(Environment.DIRECTORY_MUSIC),
                "${chapter?.fileName(getQualityRate())}"
            )
            if (f.exists()) {
                return Uri.fromFile(f)
            }
            null
        } catch (e: PallyconDownloadException) {
            null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Quality 0 is used when no repository exists.
     */
    private fun getQualityRate() =
        bookRepo?.getQualityRate() ?: 0

    /**
     * Needs goalRepo and its baseBody, asserted non-null. On 200 the body is removed from the
     * local store and the stored ones are flushed; on failure it is stored for a later flush.
     * Other status codes do neither.
     */
    private fun setGoalLog() {
        val goalLog = goalRepo?.baseBody!!.let { baseBody ->
            LogGoalBody(
                appInstanceId = baseBody.appInstanceId,
                osName = baseBody.osName,
                osVersion = baseBody.osVersion,
                deviceModel = baseBody.deviceModel,
                goalDurationInMilliseconds = 0,
                startTimeUnixMilliseconds = startLog,
                endTimeUnixMilliseconds = endLog,
                productId = audioBook?.id ?: ""
            )
        }
        bookRepo?.getToken()?.let { token ->
            goalApi?.logGoal(token, goalLog)?.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        mainDataBase?.goalLogDao()?.remove(goalLog)
                        sendLocalLogGoal()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    mainDataBase?.goalLogDao()?.insert(goalLog)
                }
            })
        }
    }

    /**
     * percent is the position over the chapter duration times 100; for example, 30000 over 120000
     * gives 25.0, and a null duration divides by 1.0. Both responses are ignored.
     */
    private fun setLogProductStatus() {
        bookRepo?.getToken()?.let { token ->
            productApi?.let { api ->
                goalRepo?.baseBody!!.let { baseBody ->
                    api.logProductStatus(
                        token,
                        LogProductStatusBody(
                            appInstanceId = baseBody.appInstanceId,
                            chapterId = chapter?.id,
                            osName = baseBody.osName,
                            deviceModel = baseBody.deviceModel,
                            osVersion = baseBody.osVersion,
                            percent = (simpleExoPlayer.currentPosition.toDouble()
                                    / (chapter?.duration ?: 1.0) * 100),
                            productId = audioBook?.id ?: "",
                            unixTimeInMilliseconds = System.currentTimeMillis()
                        )
                    )?.enqueue(object : Callback<JsonObject> {
                        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        }

                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        }
                    })
                }
            }
        }
    }

    /**
     * isSample picks the factory: the sample player, or the DRM player needing uri and token.
     */
    private fun startPlayer(
        localUr: Uri?
    ) {
        if (isSample == true) {
            startPlayerSample()
        } else {
            startWidevinePlayer(localUr)
        }
    }

    /**
     * A full setup runs when the adapter has no chapter or a different one: adapter, notification
     * manager, session connector and queue navigator. Otherwise only the new player is rebound to
     * the existing connector and notification.
     */
    private fun buildNotification(chapter: Chapter?) {
        if (descriptionAdapter?.getChapter()?.id == null
            || chapter?.id != descriptionAdapter?.getChapter()?.id
        ) {
            descriptionAdapter = DescriptionAdapter(
                context = this,
                audioBook = audioBook,
                chapter = this.chapter,
                isSample = isSample ?: false
            )
            playerNotificationManager = PlayerNotificationManager.createWithNotificationChannel(
                this,
                EXOPLAYER_SERVICE_CHANNEL_ID,
                R.string.exo_controls_play_description,
                R.string.notification,
                123,
                descriptionAdapter!!,
                notificationListener
            )

            mMediaSession?.setPlaybackState(
                PlaybackStateCompat.Builder().setActions(PlaybackStateCompat.ACTION_SEEK_TO)
                    .build()
            )

            mMediaSession!!.isActive = true
            mediaSessionConnector = MediaSessionConnector(mMediaSession!!)
            mediaSessionConnector?.setQueueNavigator(object :
                TimelineQueueNavigator(mMediaSession!!, 123) {
                override fun getMediaDescription(
                    player: Player,
                    windowIndex: Int
                ): MediaDescriptionCompat {
                    return Samples.getMediaDescription(
                        baseContext,
                        chapter,
                        audioBook
                    )!!
                }
            })
            val mediaSession = mMediaSession?.sessionToken
            mediaSession?.let {
                playerNotificationManager.setMediaSessionToken(it)
            }
            mediaSessionConnector!!.setPlayer(simpleExoPlayer)

            playerNotificationManager.apply {
                // Rewind steps back 10 s and fast-forward jumps 30 s; previous and next buttons
                // are hidden.
                setRewindIncrementMs(10000)
                setFastForwardIncrementMs(30000)
                setUseChronometer(true)
                setUseStopAction(true)
                setUseNavigationActions(false)
                setSmallIcon(R.mipmap.ic_launcher_foreground)
                setPlayer(simpleExoPlayer)
                setControlDispatcher(object : DefaultControlDispatcher() {
                    // After stopping, tells the UI by broadcast and clears chapter, uri and the
                    // adapter. The next start then builds a new player and a full notification.
                    override fun dispatchStop(player: Player, reset: Boolean): Boolean {
                        super.dispatchStop(player, reset)
                        LocalBroadcastManager.getInstance(this@MediaPlaybackService)
                            .sendBroadcast(Intent("com.google.android.exoplayer.stop"))
                        this@MediaPlaybackService.chapter = null
                        this@MediaPlaybackService.uri = null
                        this@MediaPlaybackService.descriptionAdapter?.setChapter(null)
                        this@MediaPlaybackService.descriptionAdapter?.setAudioBook(null)
                        this@MediaPlaybackService.descriptionAdapter = null
                        return true
                    }
                })
            }
        } else {
            // The same chapter on a new player (a sample opened again): the session and notification follow it.
            mediaSessionConnector?.setPlayer(simpleExoPlayer)
            playerNotificationManager.setPlayer(simpleExoPlayer)
        }
    }


    /**
     * The base url comes from the elsavik.backend.url system property when set. Connect timeout is
     * one minute, read 30 s, write 15 s, and lenient Gson accepts loosely formed JSON.
     */
    private fun providesRetrofitInstance(): Retrofit {
        val client = OkHttpClient.Builder().apply {
            connectTimeout(1, TimeUnit.MINUTES)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
        }.build()

        val gson = GsonBuilder().setLenient().create()
        // The same setting as the app's other Retrofit (di/AppModule): elsavik.backend.url, else this host.
        return Retrofit.Builder().baseUrl(System.getProperty("elsavik.backend.url", "https://bookstore.example"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()
    }

    /**
     * Builds the Room instance on first use and returns the same one afterwards.
     */
    private fun providesMainDatabase(): MainDataBase {
        if (mainDataBase == null)
            mainDataBase = Room.databaseBuilder(
                application,
                MainDataBase::class.java,
                "com.libra.DATABASE_NAME12"
            )
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
        return mainDataBase!!
    }

    private fun providesSharedPreferences(): SharedPreferences {
        return application.getSharedPreferences(
            "org.readium.r2.settings",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Registered for ACTION_SLEEP_TIMER in onCreate and unregistered in onDestroy; intents without
     * MINUTES are ignored.
     */
    inner class PlayerBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Constants.ACTION_SLEEP_TIMER -> {
                    val extras = intent.extras
                    if (extras != null && extras.containsKey(Constants.MINUTES)) {
                        val minutes = extras.getInt(Constants.MINUTES)
                        when (minutes) {
                            // Only announces end-of-track and cancels the countdown; the flag
                            // itself is read from bookRepo by nextTrack.
                            SetSleepTimeBottomSheetDialogFragment.END_OF_TRACK -> {
                                sendMessage(SetSleepTimeBottomSheetDialogFragment.END_OF_TRACK.toLong())
                                resetSleepTimer()
                            }

                            -1 -> {
                                sendMessage(-1)
                                bookRepo?.setSleepTimer(-1)
                                resetSleepTimer()
                            }

                            else -> {
                                setSleepTimer(minutes)

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * TIME carries the remaining milliseconds, -1 when the timer is cleared, or the END_OF_TRACK
     * value.
     */
    private fun sendMessage(time: Long) {
        val intent = Intent("BROADCAST_SLEEP_TIME")
        intent.putExtra("TIME", time)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    /**
     * Tells the UI which chapter nextTrack or previousTrack switched to.
     */
    private fun sendUpdateUiMessage(chapter: Chapter?) {
        val intent = Intent("BROADCAST_NEXT_CHAPTER")
        intent.putExtra("chapter", chapter)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    /**
     * Resends every locally stored goal window through goalRepo, but only while a token and
     * goalRepo exist.
     */
    fun sendLocalLogGoal() {
        mainDataBase?.goalLogDao()?.getAll()?.forEach { body: LogGoalBody ->
            if (bookRepo?.getToken() != null
                && goalRepo != null
            ) {
                goalRepo?.getGoalLog(body)
            }
        }
    }

    /**
     * Entry point for sample and film playback. Unlike onStartCommand, it always builds a new
     * player, with no check whether the source changed.
     */
    fun setupParameters(uri: Uri? = null, audioBook: Product?, chapter: Chapter?) {
        this.audioBook = audioBook
        localUri = uri
        this.chapter = chapter
        isSample = true
        loadChapters() // a film's parts, which the video player plays here
        startPlayer(localUri)
    }

    /**
     * Sets a title only when audioBook is set; called from onCreate, before any product exists,
     * the metadata stays without one.
     */
    private fun updateMetaData() {
        val builder = MediaMetadataCompat.Builder()
        audioBook?.let {
            builder.putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                it.name
            )
        }
        mediaMetadata = builder.build()
        mMediaSession!!.setMetadata(mediaMetadata)
    }

    /**
     * Returned by onBind for local binding; getService hands the caller this running service.
     */
    inner class LocalBinder : Binder() {
        fun getService(): MediaPlaybackService {
            return this@MediaPlaybackService
        }
    }
}
