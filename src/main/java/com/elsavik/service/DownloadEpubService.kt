/*
 * Keeps a shared queue of chapters and downloads them one at a time from S3 through the system
 * DownloadManager, reporting progress with local broadcasts. Each start intent adds its chapter to
 * the companion queue. onStartCommand starts a download only when the queue was empty; otherwise
 * the running download picks the chapter up later. startAwsDownload signs a GET URL for the head
 * chapter, enqueues it to the path from downloadedPath, and polls the DownloadManager row through
 * a repeating Rx observable. When a chapter reaches 100, or fails to start, the head is removed
 * and the next chapter starts. The companion fields percent and downloadingAwsId hold the state of
 * the current download.
 */
package com.elsavik.service

import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.amazonaws.HttpMethod
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.AmazonS3URI
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest
import com.elsavik.R
import com.elsavik.model.Chapter
import com.elsavik.utils.DownloadType
import com.elsavik.utils.fileName
import com.elsavik.utils.getUriByQuality
import com.elsavik.utils.intValues
import com.elsavik.utils.isMultiMedia
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URI
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DownloadEpubService @Inject constructor(): Service() {

    companion object {
        private var mNotifyManager: NotificationManager? = null
        private const val KEY_DOWNLOAD_TYPE = "KEY_DOWNLOAD_TYPE"
        /**
         * Queue shared by every instance through the companion; the head is the chapter being
         * downloaded. onStartCommand, start_work and the start-failure path change it only inside
         * synchronized(chapters).
         */
        val chapters: ArrayList<Chapter> = arrayListOf()
        /**
         * Last percentage broadcast for the head chapter; -1 means nothing has been reported yet.
         * It is reset to -1 after each chapter completes, so the next chapter's first value always
         * differs and is always broadcast.
         */
        var percent = -1
        /**
         * DownloadManager id of the most recently enqueued download, or -1 before any has been
         * enqueued.
         */
        var downloadingAwsId = -1L

        /**
         * Deduplicates by id, so a chapter already queued or in progress is ignored, and starting
         * the service twice for it downloads it once.
         */
        private fun addToChapters(chapter: Chapter) {
            val i = chapters.firstOrNull {
                it.id == chapter.id
            }
            if (i == null) {
                chapters.add(chapter)
            }
        }

        /**
         * onStartCommand starts nothing for an intent without the type extra, so every start
         * intent must carry it.
         */
        fun startAwsService(context: Context, chapter: Chapter) {
            val intent = Intent(context, DownloadEpubService::class.java)
            intent.putExtra("chapter", chapter)
            intent.putExtra(KEY_DOWNLOAD_TYPE, DownloadType.AWS)
            context.startService(intent)
        }

        /**
         * Delivered only inside the app process to receivers registered with LocalBroadcastManager
         * for this action. A percent of 100 is also sent after a failed download, once its partial
         * file has been deleted.
         */
        fun sendDownloadBroadcast(
            context: Context,
            chapter: Chapter,
            percent: Int
        ) {
            val intent = Intent("BROADCAST_DOWNLOAD_E_BOOK").apply {
                this.putExtra("BUNDLE_DOWNLOAD_CHAPTER", chapter)
                this.putExtra("BUNDLE_DOWNLOAD_PERCENT", percent)
            }
            val broadcastManager = LocalBroadcastManager.getInstance(context)
            broadcastManager.sendBroadcast(intent)
        }

        /**
         * Always looks in the Downloads directory with quality rate 64. It ignores the multimedia
         * split that downloadedPath applies, and uses a fixed fallback name when the chapter is
         * null.
         */
        fun checkFileExist(context: Context, chapter: Chapter?): Boolean {
            val path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val file = File(path, chapter?.fileName(64) ?: "-com.elsavik")
            return file.exists()
        }

        /**
         * Multimedia chapters go to the app's Music directory and others to Downloads. The file
         * name comes from fileName(qualityRate), so the same chapter and rate always map to the
         * same path.
         */
        fun downloadedPath(context: Context, chapter: Chapter?, qualityRate: Int = 64): Uri {
            return Uri.fromFile(
                File(
                    context.getExternalFilesDir(
                        if (chapter?.isMultiMedia() == true) {
                            Environment.DIRECTORY_MUSIC
                        } else {
                            Environment.DIRECTORY_DOWNLOADS
                        }
                    ), chapter?.fileName(qualityRate) ?: ""
                )
            )
        }
    }

    private var mBuilder: NotificationCompat.Builder? = null

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val chapter = intent?.getParcelableExtra<Chapter>("chapter")
        // If the type extra is missing or of another type, the method returns here and nothing is
        // queued. A null chapter with a valid type still reaches startDownload, which then finds
        // nothing to download when the queue is empty.
        val downloadType = intent?.getSerializableExtra(KEY_DOWNLOAD_TYPE) as? DownloadType
            ?: return super.onStartCommand(intent, flags, startId)
        // The lock makes the empty check and the add one step relative to start_work removing the
        // head. A non-empty queue means a download is already running, so the chapter is only
        // queued.
        synchronized(chapters) {
            if (chapters.size == 0) {
                chapter?.let {
                    addToChapters(it)
                }
                startDownload(
                    downloadType = downloadType
                )
            } else {
                chapter?.let {
                    addToChapters(it)
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Only DownloadType.AWS starts anything; every other value returns without starting a
     * download.
     */
    private fun startDownload(
        downloadType: DownloadType
    ) {
        when (downloadType) {
            DownloadType.AWS -> {
                startAwsDownload()
            }
            else -> {

            }
        }

    }

    /**
     * Downloads the current head of the queue and does nothing when the queue is empty. A new S3
     * client is built on each call, using credentials from string resources and a fixed region.
     */
    fun startAwsDownload() {
        val s3Client = AmazonS3Client(
            BasicAWSCredentials(
                this.getString(R.string.aws_access_key),
                this.getString(R.string.aws_secret_key)
            ),
            Region.getRegion(Regions.US_WEST_1)
        )
        val chapter = chapters.firstOrNull()

        chapter?.let {
            // The whole start sequence runs on the IO dispatcher, off the caller's thread.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val uri = URI(it.getUriByQuality())
                    // The lazy deferred parses the URI once. Both await calls below get that same
                    // AmazonS3URI, which supplies the bucket and the key.
                    val s3FileUri = async(
                        start = CoroutineStart.LAZY
                    ) {
                        AmazonS3URI(uri)
                    }

                    val generatePresignedUrlRequest =
                        GeneratePresignedUrlRequest(
                            s3FileUri.await().bucket,
                            s3FileUri.await().key
                        )
                            .withMethod(HttpMethod.GET)

                    s3Client.generatePresignedUrl(generatePresignedUrlRequest)
                        .toString()

                    val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                    // The presigned GET URL carries its own signature, so DownloadManager can
                    // fetch the object without the S3 credentials.
                    val uri2 = Uri.parse(
                        s3Client
                            .generatePresignedUrl(generatePresignedUrlRequest)
                            .toString()
                    )

                    val request = DownloadManager.Request(uri2)
                    request.setTitle(it.title)
                    request.setDescription("Downloading")
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)

                    // Uses the default rate of 64, the same rate that checkFileExist looks up.
                    request.setDestinationUri(downloadedPath(this@DownloadEpubService, it))

                    var enqueue = downloadManager.enqueue(request)
                    // Stays true while polling should continue; repeatUntil stops re-running the
                    // callable once it is cleared.
                    val atomicBoolean = AtomicBoolean(true)
                    downloadingAwsId = enqueue

                    // Polls the download progress until the download finishes or fails
                    val mInterval = Observable.fromCallable(object : Callable<Int> {
                        override fun call(): Int {
                            var progress = 0
                            val q = DownloadManager.Query()

                            val cursor: Cursor =
                                downloadManager.query(q.setFilterById(enqueue))
                            cursor.moveToFirst()
                            try {
                                val bytesDownloaded: Int =
                                    cursor.intValues(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                                val bytesTotal: Int =
                                    cursor.intValues(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                                val status =
                                    cursor.intValues(DownloadManager.COLUMN_STATUS)

                                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                    atomicBoolean.set(false)
                                } else if (status == DownloadManager.STATUS_FAILED) {
                                    throw IllegalStateException("Download failed")
                                }

                                cursor.close()

                                // A total of zero leaves progress at 0 instead of dividing by
                                // zero.
                                if (bytesTotal != 0) {
                                    progress =
                                        ((bytesDownloaded * 100f) / bytesTotal).toInt()
                                }
                                // Reaching 100 percent also ends polling, even before the status
                                // reports success.
                                if (progress == 100) {
                                    atomicBoolean.set(false)
                                }


                            } catch (e: java.lang.Exception) {
                                // Any exception, including the failed status, ends this chapter.
                                // The partial file is deleted and 100 is returned, so start_work
                                // advances the queue.
                                cursor.close()
                                val file = File(downloadedPath(this@DownloadEpubService, it).path!!)
                                file.delete()
                                progress = 100
                                atomicBoolean.set(false)
                            }

                            return progress
                        }
                    })
                        .subscribeOn(Schedulers.newThread())
                        .delay(0, TimeUnit.SECONDS)
                        .repeatUntil { !atomicBoolean.get() }

                    // Broadcasts only when the value changes, so repeated identical polls don't
                    // flood receivers. At 100 it broadcasts again, removes the head, starts the
                    // next chapter and resets percent. For example, a first poll of 100 sends two
                    // broadcasts of 100.
                    fun start_work(percentage: Int) {
                        if (percent != percentage || percentage == null) {
                            percent = percentage
                            sendDownloadBroadcast(this@DownloadEpubService, it, percent)
                        }
                        synchronized(chapters) {
                            if (chapters.size > 0 && percentage == 100) {
                                sendDownloadBroadcast(this@DownloadEpubService, it, percent)
                                chapters.removeAt(0)
                                // The next download is started from inside this handler, on the
                                // polling thread, while the lock is held.
                                chapters.getOrNull(0)?.let {
                                    startAwsDownload()
                                }
                                percent = -1
                            }
                        }
                    }

                    // Each polled percentage is handed to start_work on the thread the observable
                    // emits on.
                    mInterval.subscribe {
                        start_work(percentage = it)
                    }

                    atomicBoolean.set(true)
                } catch (e: java.lang.Exception) {
                    // A chapter that cannot be started is dropped so the next one can start
                    synchronized(chapters) {
                        // Compared by identity, so the head is removed only when it is still this
                        // chapter, not after start_work has already moved past it.
                        if (chapters.firstOrNull() === it) {
                            chapters.removeAt(0)
                            chapters.getOrNull(0)?.let {
                                startAwsDownload()
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Prepares a silent builder and, on Android O and later, registers the downloadEpub channel;
     * this method doesn't post a notification.
     */
    fun buildNotification(chapter: Chapter?) {
        mNotifyManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        mBuilder = NotificationCompat.Builder(this, "downloadEpub")

        mBuilder?.setContentTitle(chapter?.title)
            ?.setContentText("Download in progress")
            ?.setSmallIcon(R.mipmap.ic_launcher)
            ?.setAutoCancel(true)
            ?.setNotificationSilent()
            ?.setSound(null)

        val channelId = "downloadEpub"
        val description = "شس"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(channelId, channelId, importance)
            mChannel.description = description
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(mChannel)
        }
    }

    /**
     * Started-only service; binding is not supported.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
