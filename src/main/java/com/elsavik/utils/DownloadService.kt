/*
 * Queues chapters for download and runs them one at a time, either as DRM-protected DASH downloads
 * through PallyconDownloadTask or as Amazon S3 objects fetched by the system DownloadManager
 * through presigned URLs. The companion's start helpers send intents carrying a chapter, its URL
 * and a download type. onStartCommand adds the pair to the shared companion list `chapters`, and
 * starts work only when that list was empty; otherwise the pair waits in the queue. When a
 * download ends, the handler removes the head of the list and starts the next, so the head is
 * treated as the item in progress. Progress goes out as local broadcasts, and the companion's
 * helpers read the same shared state to cancel items, delete files or licences and report download
 * status.
 */
package com.elsavik.utils

import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.NetworkOnMainThreadException
import android.util.Log
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.amazonaws.HttpMethod
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.AmazonS3URI
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest
import com.google.android.exoplayer2.C
import com.elsavik.R
import com.elsavik.model.Chapter
import com.elsavik.service.DownloadEpubService
import com.elsavik.utils.player.AesEncryption
import com.pallycon.widevinelibrary.MpdTrackSelector
import com.pallycon.widevinelibrary.NetworkConnectedException
import com.pallycon.widevinelibrary.PallyconDownloadException
import com.pallycon.widevinelibrary.PallyconDownloadTask
import com.pallycon.widevinelibrary.PallyconDownloadTask.PallyconDownloadCallback
import com.pallycon.widevinelibrary.PallyconDownloadTask.PallyconDownloadEventListener
import com.pallycon.widevinelibrary.PallyconDownloadTask.PallyconDownloadFinishCallback
import com.pallycon.widevinelibrary.PallyconDrmException
import com.pallycon.widevinelibrary.PallyconWVMSDKFactory

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.URI
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.jetbrains.anko.notificationManager

/**
 * Started, not bound, service. All queue and progress state lives in the companion object, so
 * helpers called from other classes can read and change it without a service instance.
 */
class DownloadService() : Service() {
    /**
     * Fixed to the service itself when it is constructed, and used as the context for broadcasts,
     * the DRM task and its track selector.
     */
    var context: Context = this
    /**
     * Handed as the event handler to each PallyconDownloadTask that startPallyconDownload creates.
     */
    var eventHandler: Handler? = null
    var runnable: Runnable? = null
    /**
     * Created by buildNotification when a DRM task calls onPreExecute. Until then the safe-call
     * updates in the progress callbacks do nothing, and the notification posted under id 0 has no
     * builder behind it.
     */
    private var mBuilder: NotificationCompat.Builder? = null

    private var pallyconDownloadFinishCallback: PallyconDownloadFinishCallback? = null

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Terminates the running DRM task and clears the shared reference, so getDownloadAwsStatus
     * stops reporting DOWNLOADING for it. Notification 0, the id the progress callbacks post, is
     * cancelled. The `chapters` queue and any DownloadManager download are left untouched.
     */
    override fun onDestroy() {
        super.onDestroy()
        downloadTask?.terminate()
        downloadTask = null
        stopSelf()
        notificationManager?.cancel(0)
    }

    override fun onBind(p0: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val chapter = intent?.getParcelableExtra<Chapter>("chapter")
        val uri = intent?.getStringExtra("uri")
        // An intent without KEY_DOWNLOAD_TYPE (a sticky restart's null intent) starts nothing.
        val downloadType = (intent?.getSerializableExtra(KEY_DOWNLOAD_TYPE)) as? DownloadType
            ?: return super.onStartCommand(intent, flags, startId)
        // Only an empty queue starts work, because a running download chains to the next queued
        // pair itself. For example, three startAwsService intents in a row: the first one starts,
        // the second and third only queue, and the first one's completion starts the second.
        if (chapters.size == 0) {
            chapter.let {
                if (it != null && uri != null) {
                    addToChapters(it, uri)
                    startDownload(downloadType)
                } else {
                    // The queue is still empty here, so startPallyconDownload and startAwsDownload
                    // both find no head and return without doing anything.
                    startDownload(downloadType)
                }
            }
        } else {
            // addToChapters drops a chapter whose id is already queued, so a repeated intent does
            // not download the same chapter twice.
            chapter.let {
                if (it != null && uri != null) {
                    addToChapters(it, uri)
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Chooses the path by the type in the intent. Both paths work on the head of `chapters`, so
     * mixing types in one queue hands the other type's URL to whichever path is running.
     */
    private fun startDownload(downloadType: DownloadType) {
        when (downloadType) {
            DownloadType.PALLYCON -> startPallyconDownload()
            DownloadType.AWS -> startAwsDownload()
            else -> {}
        }
    }

    /**
     * Downloads the head of `chapters` from S3. It parses the queued URL into a bucket and key,
     * signs a GET URL, enqueues it with DownloadManager, and then polls the download row. On
     * success it encrypts the file, broadcasts DOWNLOAD_COMPLETE, dequeues the head and calls
     * itself for the next item.
     */
    fun startAwsDownload() {
        // The credentials come from string resources and are used only to sign the request. The
        // download itself goes through the presigned URL.
        val accessKey = getString(R.string.aws_access_key)
        val secretKey = getString(R.string.aws_secret_key)

        val awsCredentials: AWSCredentials = BasicAWSCredentials(accessKey, secretKey)
        val s3client = AmazonS3Client(awsCredentials, Region.getRegion(Regions.US_WEST_1))
        // The same setting as the app's Retrofit (di/AppModule): elsavik.backend.url, else S3 itself.
        System.getProperty("elsavik.backend.url")?.let { s3client.setEndpoint(it) }
        val chapter = chapters.firstOrNull()
        if (chapter != null) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // removeFromList compares against this id to decide whether the chapter being
                    // removed is the active download whose downloadingAwsId should be cancelled.
                    downloadingId = chapter.first.id
                    // The file is saved, encrypted and later found under the rate of the url
                    // queued with the chapter.
                    val qualityRate = chapter.first.urls?.find { it.url == chapter.second }?.qualityRate?.toInt() ?: 64
                    val s3Uri = URI(chapter.second)
                    // Parsing runs lazily on this IO coroutine once it is awaited. If it throws,
                    // the outer catch drops the chapter from the queue.
                    val res = async(start = CoroutineStart.LAZY) {
                        AmazonS3URI(s3Uri)
                    }
                    val bucket = res.await().bucket
                    val key = res.await().key
                    val generatePresignedUrlRequest = GeneratePresignedUrlRequest(bucket, key).withMethod(HttpMethod.GET)
                    val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                    val uri = Uri.parse(s3client.generatePresignedUrl(generatePresignedUrlRequest).toString())
                    val request = DownloadManager.Request(uri)

                    request.setTitle(chapter.first.title)
                    request.setDescription("Downloading")
                    request.setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE
                    )
                    // The destination must name the same file that the failure path deletes and
                    // that the success path rebuilds from fileName(qualityRate) for encryption, so
                    // all three use the same qualityRate.
                    request.setDestinationUri(DownloadEpubService.downloadedPath(this@DownloadService, chapter.first, qualityRate))
                    // The only exit for the polling loop. The poll sets it to false on success or
                    // on any error.
                    val running = AtomicBoolean(true)
                    // Broadcasts 0 before enqueueing, so listeners mark the chapter as started
                    // even before DownloadManager reports a row.
                    sendDownloadBroadcast(context, chapter.first, 0)
                    // Stored in the companion so removeFromList and removeAllList can cancel this
                    // download through DownloadManager.remove.
                    downloadingAwsId = dm.enqueue(request)
                    // Polls the download manager until the download has finished or failed
                    val observable: Observable<Int?> =
                        Observable.fromCallable {
                            val q = DownloadManager.Query()
                            q.setFilterById(downloadingAwsId)
                            val c: Cursor = dm.query(q)
                            // When the row no longer exists, moveToFirst returns false. Any
                            // exception raised while reading it ends in the catch below.
                            c.moveToFirst()
                            try {
                                val bytes_downloaded: Int = intValues(c, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                                val bytes_total: Int = intValues(c, DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                                val status = intValues(c, DownloadManager.COLUMN_STATUS)
                                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                    running.set(false)
                                } else if (status == DownloadManager.STATUS_FAILED) {
                                    // Throwing sends a failed download down the same path as other
                                    // errors: the partial file is deleted and -1 is emitted.
                                    throw IllegalStateException("Download failed")
                                }
                                c.close()
                                // The percentage is computed in floating point because
                                // bytes_downloaded * 100 in Int would overflow past 21,474,836
                                // bytes. For example, 3,000,000 of 12,000,000 bytes gives 25. A
                                // zero total gives 0, and 100 waits for the successful status.
                                val progress = if (bytes_total != 0) (bytes_downloaded * 100f / bytes_total).toInt() else 0
                                // Keeps 100 for a successful status, because the subscriber treats
                                // 100 as completion. For example, if all bytes are counted but the
                                // status is still running, this emits 99 and the poll repeats.
                                if (status != DownloadManager.STATUS_SUCCESSFUL) progress.coerceAtMost(99) else progress
                            } catch (e: Exception) {
                                c.close()
                                val uri1 = DownloadEpubService.downloadedPath(this@DownloadService, chapter.first, qualityRate)
                                val filePath = uri1.path ?: ""
                                val fDelete = File(filePath)
                                fDelete.delete()
                                running.set(false)
                                -1
                            }
                        }.subscribeOn(Schedulers.newThread())
                            .delay(0, TimeUnit.SECONDS)
                            .repeatUntil { !running.get() }
                    // Broadcasts only changed values below 100. On 100 it dequeues, encrypts and
                    // chains to the next item. On -1 it dequeues and chains without encrypting.
                    // Resetting percent to -1 makes the next chapter's first 0 count as a change.
                    // On failure, the first check already sets percent to -1, so the broadcast for
                    // the failed chapter carries -1.
                    observable.subscribe {
                        if (percent != it && it != 100) {
                            percent = it!!
                            sendDownloadBroadcast(context, chapter.first, percent)
                        }
                        // If removeAllList has emptied the queue in the meantime, neither branch
                        // runs, so a completion after a clear gets no encryption, broadcast or
                        // chaining.
                        if (chapters.size > 0 && it == 100) {
                            chapters.removeAt(0)
                            // Rebuilds the destination path from the music directory and the
                            // chapter's file name for the same quality rate, then hands the file
                            // to AesEncryption.
                            val dir = getExternalFilesDir(Environment.DIRECTORY_MUSIC)
                            val file = File(dir, chapter.first.fileName(qualityRate) ?: "")
                            if (file.exists()) {
                                val aes = AesEncryption(applicationContext)
                                aes.encryptFile(applicationContext, file, chapter.first)
                            }
                            sendDownloadBroadcast(context, chapter.first, DOWNLOAD_COMPLETE)
                            val nextChapter = chapters.getOrNull(0)
                            // The recursive call starts a new coroutine and a new polling loop.
                            // This loop has already stopped, because `running` turned false before
                            // 100 was emitted.
                            if (nextChapter != null) startAwsDownload()
                            percent = -1
                        } else if (chapters.size > 0 && it == -1) {
                            chapters.removeAt(0)
                            sendDownloadBroadcast(context, chapter.first, percent)
                            percent = -1
                            val nextChapter = chapters.getOrNull(0)
                            if (nextChapter != null) startAwsDownload()
                        }
                    }
                    running.set(true)
                } catch (e: Exception) {
                    // A chapter that cannot be started is dropped so the next one can start
                    if (chapters.firstOrNull() === chapter) {
                        chapters.removeAt(0)
                        if (chapters.isNotEmpty()) startAwsDownload()
                    }
                }
            }.invokeOnCompletion {

            }
        }
    }

    /**
     * Works like startAwsDownload but reads its queue from DownloadingList.audioDownloadList
     * rather than `chapters`. It takes the URL from chapter.getUriByQuality(), saves to
     * downloadedPath without a quality rate, and looks for the file to encrypt under fileName(64).
     */
    fun downloadAwsAudio(
        chapter: Chapter,
        progressListener: ((Chapter, progress: Int, failCount: Long) -> Unit)? = null
    ) {
        val accessKey = getString(R.string.aws_access_key)
        val secretKey = getString(R.string.aws_secret_key)

        val awsCredentials: AWSCredentials = BasicAWSCredentials(accessKey, secretKey)
        val s3client = AmazonS3Client(awsCredentials, Region.getRegion(Regions.US_WEST_1))
        // The same setting as the app's Retrofit (di/AppModule): elsavik.backend.url, else S3 itself.
        System.getProperty("elsavik.backend.url")?.let { s3client.setEndpoint(it) }
        CoroutineScope(Dispatchers.IO).launch {
            // Kept local, so the companion's cancel helpers, which use downloadingAwsId, do not
            // reach this download.
            var downloadId: Long = -1
            val s3Uri = URI(chapter.getUriByQuality())
            val res = async(start = CoroutineStart.LAZY) {
                AmazonS3URI(s3Uri)
            }
            val bucket = res.await().bucket
            val key = res.await().key
            val generatePresignedUrlRequest = GeneratePresignedUrlRequest(bucket, key).withMethod(HttpMethod.GET)
            val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            val uri = Uri.parse(s3client.generatePresignedUrl(generatePresignedUrlRequest).toString())
            val request = DownloadManager.Request(uri)

            request.setTitle(chapter.title)
            request.setDescription("Downloading")
            request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE
            )
            request.setDestinationUri(DownloadEpubService.downloadedPath(applicationContext, chapter))
            val running = AtomicBoolean(true)
            downloadId = dm.enqueue(request)
            // Polls the download manager until the download has finished or failed
            val observable: Observable<Int?> =
                Observable.fromCallable {
                    val q = DownloadManager.Query()
                    q.setFilterById(downloadId)
                    val c: Cursor = dm.query(q)
                    c.moveToFirst()
                    try {
                        val bytes_downloaded: Int = intValues(c, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                        val bytes_total: Int = intValues(c, DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                        if (intValues(c, DownloadManager.COLUMN_STATUS) == DownloadManager.STATUS_SUCCESSFUL) {
                            running.set(false)
                        }
                        c.close()
                        // The same floating-point percentage as in startAwsDownload. For example,
                        // 6,000,000 of 8,000,000 bytes gives 75.
                        if (bytes_total != 0) (bytes_downloaded * 100f / bytes_total).toInt() else 0
                    } catch (e: Exception) {
                        c.close()
                        val uri1 = DownloadEpubService.downloadedPath(applicationContext, chapter)
                        val filePath = uri1.path ?: ""
                        val fDelete = File(filePath)
                        fDelete.deleteOnExit()
                        running.set(false)
                        -1
                    }
                }.subscribeOn(Schedulers.newThread())
                    .delay(0, TimeUnit.SECONDS)
                    .repeatUntil { !running.get() }
            // Broadcasts every polled value, including -1 and 100. A 100 encrypts the file and
            // dequeues, a -1 only dequeues, and both start the next item in audioDownloadList if
            // there is one.
            observable.subscribe {
                percent = it!!
                sendDownloadBroadcast(context, chapter, percent)
                if (DownloadingList.audioDownloadList.size > 0 && percent == 100) {
                    val dir = applicationContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
                    // The file name uses a fixed rate of 64, regardless of the quality that
                    // getUriByQuality picked for the URL.
                    val file = File(dir, chapter.fileName(64) ?: "")
                    if (file.exists()) {
                        val aes = AesEncryption(applicationContext.applicationContext)
                        aes.encryptFile(applicationContext.applicationContext, file, chapter)
                    }
                    DownloadingList.audioDownloadList.removeAt(0)
                    val nextChapter = DownloadingList.audioDownloadList.getOrNull(0)
                    if (nextChapter != null) downloadAwsAudio(nextChapter, progressListener)
                } else if (DownloadingList.audioDownloadList.size > 0 && percent == -1) {
                    DownloadingList.audioDownloadList.removeAt(0)
                    val nextChapter = DownloadingList.audioDownloadList.getOrNull(0)
                    if (nextChapter != null) downloadAwsAudio(nextChapter, progressListener)
                }
            }
            running.set(true)
        }
    }

    /**
     * Downloads the head of `chapters` as a DRM-protected DASH stream. onPostExecute dequeues the
     * head and recurses, so one task runs at a time. The task object is kept in the companion,
     * where onDestroy, removeFromList and the status checks can reach it.
     */
    private fun startPallyconDownload() {
        if (chapters.size > 0) {
            val chapter = chapters[0].first
            val uri = Uri.parse(chapters[0].second)
            // Broadcasts 0 before the task is created, so the chapter shows as started even if it
            // turns out to be downloaded already.
            sendDownloadBroadcast(context, chapter, 0)
            try {
                downloadTask =
                    PallyconDownloadTask(
                        context,
                        uri,
                        chapter.id,
                        object : PallyconDownloadEventListener {
                            override fun onPreExecute() {
                                // The builder is created here, before the first progress callback,
                                // so the progress updates have a notification to change.
                                buildNotification(chapter)
                            }

                            override fun onPostExecute() {
                                // The size guard covers a queue that was cleared while the task
                                // ran. In that case nothing is dequeued and no further download
                                // starts.
                                if (chapters.size > 0) {
                                    chapters.removeAt(0)
                                    startPallyconDownload()
                                }
                            }

                            override fun onCancelled() {
                                // Acts only when downloadingId still matches this chapter. It
                                // dequeues only if the chapter is still queued, then tries the
                                // next head.
                                if (downloadingId.equals(chapter.id)) {
                                    if (existChapter(chapter) && chapters.size > 0) {
                                        chapters.removeAt(0)
                                    }
                                    startPallyconDownload()
                                }
                            }

                            override fun onProgressUpdate(
                                url: String?,
                                totalCount: Int,
                                currentCount: Int,
                                percent: Int
                            ) {
                                // downloadingId takes the URL the task reports, while the AWS path
                                // stores a chapter id in the same field.
                                downloadingId = url ?: ""
                                // At 100 the chapter gets DOWNLOAD_COMPLETE instead of a
                                // percentage, and setProgress(0, 0, false) removes the bar from
                                // the notification.
                                if (percent != 100) {
                                    sendDownloadBroadcast(context, chapter, percent)

                                    mBuilder?.setContentTitle(chapter.title)
                                    mBuilder?.setContentText("$percent%")
                                    mBuilder?.setSound(null)
                                    mBuilder?.setProgress(100, percent, false)
                                } else {
                                    sendDownloadBroadcast(context, chapter, DOWNLOAD_COMPLETE)

                                    mBuilder?.setContentText(chapter.title)
                                    mBuilder?.setContentText("DownloadComplete")
                                    mBuilder?.setSound(null)
                                    mBuilder?.setProgress(0, 0, false)
                                }
                                // Qualified with Companion because the parameter `percent` hides
                                // the companion field.
                                Companion.percent = percent
                                notificationManager?.notify(0, mBuilder?.build())
                            }

                            // The size-based progress callback only forwards the percentage and
                            // moves the notification bar. The title and text stay as the other
                            // callback last set them.
                            override fun onProgressUpdate(
                                url: String?,
                                downloadedSize: Long,
                                totalSize: Long,
                                percent: Int,
                                totalCount: Int,
                                currentCount: Int
                            ) {
                                sendDownloadBroadcast(context, chapter, percent)

                                mBuilder?.setProgress(100, percent, false)
                                notificationManager.notify(0, mBuilder?.build())
                            }

                            override fun onNetworkError(e: NetworkConnectedException) {}
                            override fun onPallyconDownloadError(e: PallyconDownloadException) {}
                        },
                        eventHandler,
                        null
                    )
                // The task can already see completed content before execute. Such a chapter is
                // removed from the queue by id and nothing is downloaded.
                if (downloadTask?.isDownloadCompleted == true) {
                    chapters.removeIf { it.first.id == chapter.id }
                    return
                }

                // When the manifest parses, every track is selected and a rewritten MPD is written
                // and handed to the task. When parsing fails, the task runs on the original
                // manifest.
                val trackSelector = MpdTrackSelector(context)
                if (trackSelector.parseMpd(uri)) {
                    Log.d("MainActivity.TAG", "parsed mpd info.")
                    Log.d("MainActivity.TAG", "parsed mpd info.")

                    trackSelector.selectAll(true)
                    trackSelector.logInfo()

                    Log.d("MainActivity.TAG", "download top bitrate only")
                    trackSelector.logInfo()

                    val modifiedMpdPath = trackSelector.writeModifiedMpd()
                    Log.d("MainActivity.TAG", "modified MPD: $modifiedMpdPath")
                    downloadTask?.setModifiedMpdPath(modifiedMpdPath)
                } else {
                    Log.d("MainActivity.TAG", "MPD parsing fail")
                }
                // Execution continues in the task. It reports back through the listener above,
                // which advances the queue.
                downloadTask?.execute()
            } catch (e: NetworkOnMainThreadException) {
                e.printStackTrace()
            } catch (e: PallyconDownloadException) {
                e.printStackTrace()
            } catch (e: NetworkConnectedException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stores the notification manager in the companion, so the static removeFromList can cancel
     * notification 0. On O and later, the channel must exist before a notification on CHANNEL_ID
     * can be shown. Creating a channel that already exists with the same id does not make a second
     * one.
     */
    fun buildNotification(chapter: Chapter?) {
        mNotifyManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val CHANNEL_ID = "123"
        mBuilder =
            NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(chapter?.title)
                .setContentText("Download in progress")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true) // makes auto cancel of notification
                .setNotificationSilent()
                .setSound(null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, importance)
            mChannel.description = "شس"
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * Builds an intent with no extras. A start with it reaches the KEY_DOWNLOAD_TYPE check in
     * onStartCommand and starts nothing.
     */
    object GetIntent {
        fun getIntent(context: Context): Intent = Intent(context, DownloadService::class.java)
    }

    /**
     * Process-wide state shared by the service, its coroutines and Rx threads, and the static
     * helpers.
     */
    companion object {
        private const val KEY_DOWNLOAD_TYPE = "KEY_DOWNLOAD_TYPE"
        /**
         * Has the same value as a full percentage. The AWS path caps progress at 99 until success,
         * so from that path 100 only marks completion.
         */
        const val DOWNLOAD_COMPLETE = 100
        var mNotifyManager: NotificationManager? = null
        var downloadTask: PallyconDownloadTask? = null
        /**
         * The last value broadcast. The AWS path resets it to -1 between chapters.
         */
        var percent = 0
        /**
         * Download queue of chapter and URL pairs. The head is the active download, and
         * addToChapters keeps ids unique.
         */
        var chapters = arrayListOf<Pair<Chapter, String>>()
        /**
         * Holds a chapter id on the AWS path and a task-reported URL on the DRM path.
         */
        var downloadingId: String = ""
        /**
         * DownloadManager id of the latest download from startAwsDownload. It is -1 before the
         * first one.
         */
        var downloadingAwsId: Long = -1

        fun startPallyconService(context: Context, chapter: Chapter, uri: String) {
            val intent = Intent(context, DownloadService::class.java).apply {
                putExtra("chapter", chapter)
                putExtra("uri", uri)
                putExtra(KEY_DOWNLOAD_TYPE, DownloadType.PALLYCON)
            }
            context.startService(intent)
        }

        /**
         * Sends one intent per pair. startService delivers them to onStartCommand in order, so the
         * first pair starts and the rest queue behind it, in list order, when the queue was empty.
         */
        fun startPallyconService(context: Context, chapterList: ArrayList<Pair<Chapter, String>>) {
            if (chapterList.size > 0) {
                chapterList.forEach {
                    val intent = Intent(context, DownloadService::class.java).apply {
                        putExtra("chapter", it.first)
                        putExtra("uri", it.second)
                        putExtra(KEY_DOWNLOAD_TYPE, DownloadType.PALLYCON)
                    }
                    context.startService(intent)
                }
            }
        }

        fun startAwsService(context: Context, chapter: Chapter, uri: String) {
            val intent = Intent(context, DownloadService::class.java).apply {
                putExtra("chapter", chapter)
                putExtra("uri", uri)
                putExtra(KEY_DOWNLOAD_TYPE, DownloadType.AWS)
            }
            context.startService(intent)
        }

        fun startAwsService(context: Context, chapterList: ArrayList<Pair<Chapter, String>>) {
            if (chapterList.size > 0) {
                chapterList.forEach {
                    val intent = Intent(context, DownloadService::class.java).apply {
                        putExtra("chapter", it.first)
                        putExtra("uri", it.second)
                        putExtra(KEY_DOWNLOAD_TYPE, DownloadType.AWS)
                    }
                    context.startService(intent)
                }
            }
        }

        /**
         * Stopping runs onDestroy, which terminates the DRM task. A DownloadManager download keeps
         * running.
         */
        fun stopService(context: Context) {
            context.stopService(Intent(context, DownloadService::class.java))
        }

        /**
         * Matches by id. A null chapter matches only a queued chapter whose id is null.
         */
        fun existChapter(chapter: Chapter?): Boolean {
            return chapters.find { it.first.id == chapter?.id } != null
        }

        fun existAwsChapter(chapter: Chapter?): Boolean {
            return DownloadingList.audioDownloadList.find { it.id == chapter?.id } != null
        }

        /**
         * If the id is already queued, the existing entry keeps its original URL and the new one
         * is ignored.
         */
        fun addToChapters(chapter: Chapter, uri: String) {
            val item = chapters.find { it.first.id.equals(chapter.id) }
            if (item == null) {
                chapters.add(Pair(chapter, uri))
            }
        }

        /**
         * If the chapter is the active AWS download, its DownloadManager entry is cancelled first.
         * The loop keeps the last matching index, and only that one entry is removed, which is
         * enough because ids are unique in the queue.
         */
        fun removeFromList(context: Context, chapter: Chapter) {
            var ind = -1
            if (downloadingId.equals(chapter.id)) {
                val manager: DownloadManager =
                    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                manager.remove(downloadingAwsId)
            }
            for (i in chapters.indices) {
                if (chapters[i].first.id.equals(chapter.id)) ind = i
            }
            if (ind != -1) chapters.removeAt(ind)
        }

        /**
         * Clears the queue and cancels the current DownloadManager download. Once the queue is
         * empty, the subscriber's size guards skip dequeueing and chaining.
         */
        fun removeAllList(context: Context) {
            chapters.clear()
            val manager: DownloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            manager.remove(downloadingAwsId)
        }

        /**
         * Removes each chapter as the single-chapter version does, then terminates any DRM task
         * and cancels notification 0 on the main thread. When the coroutine completes, it
         * broadcasts a null chapter with 0 so receivers can refresh.
         */
        fun removeFromList(context: Context, chaptersRemove: ArrayList<Chapter>) {
            CoroutineScope(Dispatchers.IO).launch {
                chaptersRemove.forEach { chapter ->
                    var ind = -1
                    if (downloadingId.equals(chapter.id)) {
                        val manager: DownloadManager =
                            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        manager.remove(downloadingAwsId)
                    }
                    for (i in chapters.indices) {
                        if (chapters[i].first.id.equals(chapter.id)) ind = i
                    }
                    if (ind != -1) chapters.removeAt(ind)
                }
                downloadTask?.terminate()
                CoroutineScope(Dispatchers.Main).launch {
                    mNotifyManager?.cancel(0)
                }
            }.invokeOnCompletion {
                sendDownloadBroadcast(context, null, 0)
            }
        }

        /**
         * True only if the file exists and the chapter is not queued. For example, a partial file
         * for a chapter that is still downloading gives false.
         */
        fun checkAwsDownloadComplete(context: Context, chapter: Chapter, quality: Int): Boolean {
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
            val file = File(dir, chapter.fileName(quality) ?: "")
            if (file.exists()) {
                val item = chapters.find { it.first.id == chapter.id }
                if (item == null) return true
            }
            return false
        }

        /**
         * Builds a task with no listener only to read isDownloadCompleted for the URL chosen by
         * the quality rate.
         */
        fun checkDownloadComplete(context: Context, chapter: Chapter, quality: Int): Boolean {
            val downloader =
                PallyconDownloadTask(
                    context,
                    Uri.parse(
                        getAudioUrlByQualityRate(
                            chapter,
                            quality
                        )
                    ),
                    chapter.id,
                    null,
                    null,
                    null
                )
            return downloader.isDownloadCompleted
        }

        /**
         * True only when every chapter's file exists and nothing is queued. Any queued item makes
         * each filter test fail. For example, three chapters with files present and one item
         * queued give an empty result, so false. An empty input list also gives false.
         */
        fun checkDownloadComplete(
            context: Context,
            quality: Int,
            chapters: ArrayList<Chapter>
        ): Boolean {
            val items = chapters.filterIndexed { _, chapter ->
                fileExist(context, chapter, quality) && DownloadService.chapters.isEmpty()
            }
            if (items.size <= 0) return false
            return items.size == chapters.size
        }

        /**
         * Removes downloaded content for every URL the chapter lists, whatever its quality. An
         * exception for one URL is swallowed, so the remaining URLs are still tried.
         */
        fun removeContentFile(
            context: Context,
            chapter: Chapter,
            listener: PallyconDownloadEventListener,
            eventHandler: Handler,
            pallyconDownloadCallback: PallyconDownloadCallback?,
            pallyconDownloadFinishCallback: PallyconDownloadFinishCallback
        ) {
            chapter.urls?.forEach {
                try {
                    val downloader =
                        PallyconDownloadTask(
                            context,
                            Uri.parse(it.url),
                            chapter.id,
                            listener,
                            eventHandler,
                            pallyconDownloadCallback,
                            pallyconDownloadFinishCallback
                        )
                    downloader.removeDownloadContent()
                } catch (e: PallyconDownloadException) {
                }
            }
        }

        /**
         * Deletes the single file named for the given rate. The result of delete is not checked.
         */
        fun removeAwsContentFile(
            context: Context,
            qualityRate: Int,
            chapter: Chapter,
        ) {
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
            val file = File(dir, chapter.fileName(qualityRate) ?: "")
            file.delete()
        }

        fun removeContentFile(
            context: Context,
            chaptersRemove: ArrayList<Chapter>,
            listener: PallyconDownloadEventListener,
            eventHandler: Handler,
            pallyconDownloadCallback: PallyconDownloadCallback?,
            pallyconDownloadFinishCallback: PallyconDownloadFinishCallback
        ) {
            chaptersRemove.forEach { chapter ->
                chapter.urls?.forEach {
                    try {
                        val downloader =
                            PallyconDownloadTask(
                                context,
                                Uri.parse(it.url),
                                chapter.id,
                                listener,
                                eventHandler,
                                pallyconDownloadCallback,
                                pallyconDownloadFinishCallback
                            )
                        downloader.removeDownloadContent()
                    } catch (e: PallyconDownloadException) {
                    }
                }
            }
        }

        /**
         * Removes the Widevine licence for the URL chosen by qualityRate. DRM and network errors
         * are shown as a Toast, so the caller needs a thread with a Looper.
         */
        fun removeLicence(context: Context, chapter: Chapter, userId: String, qualityRate: Int) {
            try {
                val drmClient = PallyconWVMSDKFactory.getInstance(context)
                drmClient.removeLicense(
                    UUID.fromString(C.WIDEVINE_UUID.toString()),
                    "https://license.pallycon.com/ri/licenseManager.do", Uri.parse(
                        getAudioUrlByQualityRate(chapter, qualityRate)
                    ), userId, chapter.productId, ""
                )
            } catch (e: PallyconDrmException) {
                Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
            } catch (e: NetworkConnectedException) {
                Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
            }
        }

        /**
         * Precedence is all downloaded first, then anything queued means DOWNLOADING, otherwise
         * not complete.
         */
        fun getDownloadStatus(
            context: Context,
            quality: Int,

            chapters: ArrayList<Chapter>
        ): DownloadStatus {
            return if (checkDownloadComplete(context, quality, chapters))
                DownloadStatus.DOWNLOADED_ALL
            else if (DownloadService.chapters.isNotEmpty())
                DownloadStatus.DOWNLOADING
            else
                DownloadStatus.DOWNLOADED_NOT_COMPLETE_ALL
        }

        /**
         * Unlike getDownloadStatus, this uses the DRM task's AsyncTask status rather than the
         * queue, so a queued AWS download with no running DRM task does not count as DOWNLOADING.
         */
        fun getDownloadAwsStatus(
            context: Context,
            quality: Int,
            chapters: ArrayList<Chapter>
        ): DownloadStatus {
            return when {
                checkDownloadComplete(context, quality, chapters) -> {
                    DownloadStatus.DOWNLOADED_ALL
                }
                downloadTask?.status == AsyncTask.Status.RUNNING || downloadTask?.status == AsyncTask.Status.PENDING -> {
                    DownloadStatus.DOWNLOADING
                }
                else -> {
                    DownloadStatus.DOWNLOADED_NOT_COMPLETE_ALL
                }
            }
        }

        /**
         * Picks the URL whose rate equals qualityRate exactly, falls back to the first URL, and
         * returns "" when there are no URLs. For example, with rates 64 and 128, asking for 96
         * returns the first URL.
         */
        fun getAudioUrlByQualityRate(chapter: Chapter?, qualityRate: Int): String {
            val list = chapter?.urls
            var audioUrl = ""
            // Elvis binds tighter than >, so this reads (size ?: 0) > 0 and a null list counts as
            // empty.
            if (list?.size ?: 0 > 0) {
                val item = chapter?.urls?.find { it.qualityRate?.toInt() == qualityRate }
                audioUrl = item?.url ?: chapter?.urls?.get(0)?.url ?: ""
            }
            return audioUrl
        }

        /**
         * Local broadcast that receivers in this process read. The percent is 0 at start, then
         * progress values, 100 or DOWNLOAD_COMPLETE at the end, and -1 on an AWS failure. After a
         * list removal the chapter is null and the percent is 0.
         */
        fun sendDownloadBroadcast(context: Context, chapter: Chapter?, percent: Int) {

            val intent = Intent("BROADCAST_DOWNLOAD_AUDIO_BOOK")
            intent.putExtra("BUNDLE_DOWNLOAD_CHAPTER", chapter)
            intent.putExtra("BUNDLE_DOWNLOAD_PERCENT", percent)

            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        /**
         * Multimedia chapters are looked up in the music directory and all others in downloads,
         * under the chapter's file name for the given rate.
         */
        fun fileExist(context: Context, chapter: Chapter?, qualityRate: Int): Boolean {
            val musicDir = if (chapter != null && chapter.isMultiMedia())
                Environment.DIRECTORY_MUSIC
            else
                Environment.DIRECTORY_DOWNLOADS
            return File(
                context.getExternalFilesDir(musicDir), "${chapter?.fileName(qualityRate) ?: ""}"
            ).exists()
        }
    }
}
