/*
 * Extension functions that let fragments pass navigation results, wire a back button, show
 * dialogs, toggle screen capture, and fetch protected content. NCG files are either found on disk
 * or handed to a DownloadNcgFileTask stored in the Global singleton, and unpackNcg2File reads such
 * a file into memory through the NCG agent. EPUB and audio chapters are fetched from S3 through
 * presigned GET URLs queued in DownloadManager. An Rx loop polls each download, and the shared
 * DownloadingList queues chain the chapters so each finished one starts the next. The Cursor
 * helpers resolve columns by name for these queries.
 */
package com.elsavik.utils

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.WindowManager
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.amazonaws.HttpMethod
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.AmazonS3URI
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest
import com.downloader.OnDownloadListener
import com.inka.ncg2.Ncg2Agent
import com.inka.ncg2.Ncg2Exception
import com.elsavik.R
import com.elsavik.model.Chapter
import com.elsavik.ncg.DemoLibrary
import com.elsavik.ncg.DownloadNcgFileTask
import com.elsavik.ncg.Global
import com.elsavik.ncg.Ncg2SdkWrapper
import com.elsavik.service.DownloadEpubService
import com.elsavik.ui.dialog.ErrorDialog
import com.elsavik.ui.dialog.SuccessDialog
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.utils.player.AesEncryption
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reads from the current entry's saved state, the counterpart of setNavigationResult, which writes
 * into the previous entry; the LiveData is null when there is no current entry.
 */
fun Fragment.getNavigationResult(key: String = "result") = findNavController()
    .currentBackStackEntry?.savedStateHandle?.getLiveData<Any>(key)

/**
 * Writes into the entry below this one, so the destination returned to after navigateUp sees the
 * value under the same key; does nothing when this is the first entry.
 */
fun Fragment.setNavigationResult(result: Any?, key: String = "result") {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}

fun Fragment.initial() {
    // Has an effect only once the view exists and contains a btnBack; otherwise both safe calls
    // make it a no-op.
    val btnBack = view?.findViewById<ImageButton>(R.id.btnBack)
    btnBack?.setOnClickListener {
        findNavController().navigateUp()
    }
}

fun Fragment.showErrorDialog(title: String, content: String, onClickListener: (() -> Unit)? = null) {
    // requireContext throws if the fragment is not attached to a context.
    val errorDialog = ErrorDialog(requireContext(), title, content, onClickListener)
    errorDialog.show()
}

fun Fragment.showSuccessDialog(title: String, content: String, onClickListener: (() -> Unit)? = null) {
    val successDialog = SuccessDialog(requireContext(), title, content, onClickListener)
    successDialog.show()
}

fun Fragment.disableScreenShot() {
    try {
        // FLAG_SECURE blocks screenshots and screen recording of this window; any failure,
        // including a detached fragment, is swallowed by the empty catch.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        val w = requireActivity().window
        val wm = requireActivity().windowManager
        // Removing and re-adding the decor view reattaches the window with its updated attributes,
        // so the flag applies to a window that is already showing.
        wm.removeViewImmediate(w.decorView)
        wm.addView(w.decorView, w.attributes)
    } catch (e: java.lang.Exception) {
    }
}

fun Fragment.enableScreenShot() {
    try {
        // Clears only the secure flag; unlike disableScreenShot, the decor view is not re-added
        // here.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    } catch (e: java.lang.Exception) {
    }
}

/**
 * Returns 1 when the NCG file is already at its local path and 0 after starting a background
 * download. In both cases Global keeps the token and the local item path for later use.
 */
fun Fragment.downloadNcg(
    url: String?,
    token: String,
    productName: String? = "",
    downloadListener: OnDownloadListener
): Int {
    // Strips the manifest name, so a URL such as .../book/stream.mpd becomes .../book/, the base
    // that DemoLibrary maps to local paths; a null URL stays null here.
    val url1 = url?.replace("stream.mpd", "")
    Log.d("TAG", "openChapter: with ncg $url1")
    val global = Global.getInstance()
    val ncgFileUrl = URLDecoder.decode(url1)
    // The !! throws if Global.getInstance returned null.
    global!!.mToken = token
    val mEpisodePath: String = DemoLibrary.getItemPath(ncgFileUrl)
    val ncgFileDownloadPath: String = DemoLibrary.getDownloadPath(ncgFileUrl)
    val encodedUrl: String = DemoLibrary.safeUrlEncoder(ncgFileUrl)
    global.mNcgFilePath = mEpisodePath

    if (DemoLibrary.checkIfFileExists(mEpisodePath)) {
        global.mNcgFilePath = mEpisodePath
        return 1
    } else {
        global.mNcgFileDownloadPath = ncgFileDownloadPath
        // The task receives the encoded URL, while the decoded URL was used to derive the local
        // paths; the listener is passed through so the caller learns when the download ends.
        global.mDownloadTask = DownloadNcgFileTask(
            requireActivity() as MainActivity,
            encodedUrl,
            global.mNcgFileDownloadPath,
            global.mToken,
            productName,
            downloadListener
        )

        // executeOnExecutor runs the task on the shared thread pool instead of the serial default
        // executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            global.mDownloadTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            global.mDownloadTask?.execute()
        }
    }
    return 0
}

/**
 * Presigns an S3 GET for the chapter's URI, hands it to DownloadManager, and polls the row until
 * it succeeds or fails. Each poll result reaches progressListener together with the
 * DownloadManager id.
 */
fun Fragment.downloadAwsEpub(chapter: Chapter, progressListener: ((Chapter, Int, Long) -> Unit)? = null) {
//    AmazonS3Client-aws
    val strAccessKey: String = resources.getString(R.string.aws_access_key)
    val strSecretKey: String = resources.getString(R.string.aws_secret_key)
    val myCredentials: AWSCredentials = BasicAWSCredentials(strAccessKey, strSecretKey)
    val s3Client = AmazonS3Client(myCredentials, Region.getRegion(Regions.US_WEST_1))
    // The same setting as the app's Retrofit (di/AppModule): elsavik.backend.url, else S3 itself.
    System.getProperty("elsavik.backend.url")?.let { s3Client.setEndpoint(it) }

    // The presign, enqueue and polling setup run off the main thread; requireActivity and
    // requireContext inside still need the fragment attached when they execute.
    CoroutineScope(Dispatchers.IO).launch {
        var refid: Long = -1
        val fileToBeDownloaded = URI(chapter.getUriByQuality())
        // A lazy async starts on its first await; the second await returns the same parsed URI.
        val s3Uri = async(start = CoroutineStart.LAZY) {
            AmazonS3URI(fileToBeDownloaded)
        }

        // Presigned URL Creating-aws
        val bucket = s3Uri.await().bucket
        val objectKey = s3Uri.await().key

        val generatePresignedUrlRequest = GeneratePresignedUrlRequest(bucket, objectKey).withMethod(HttpMethod.GET)
        val downloadManager =
            requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val preSignedUrl = s3Client.generatePresignedUrl(generatePresignedUrlRequest)
        val downloadUri = Uri.parse(preSignedUrl.toString())
        val request = DownloadManager.Request(downloadUri)
        request.setTitle(chapter.title)
        request.setDescription("Downloading")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setDestinationUri(DownloadEpubService.downloadedPath(requireContext(), chapter))
        // True means the download is still running. The poll sets it to false on success or on any
        // error, and that ends repeatUntil.
        var finishedDownload = AtomicBoolean(true)
        refid = downloadManager.enqueue(request)
        // Each emission queries the row once. repeatUntil resubscribes right after each value, so
        // polling continues back to back until the flag turns false.
        val observable = Observable.fromCallable {
            var progress = 0
            val cursor: Cursor = downloadManager.query(
                DownloadManager.Query().setFilterById(refid)
            )
            cursor.moveToFirst()
            try {
                // Here sizeIndex holds the bytes received so far and downloadedIndex holds the
                // total size.
                val sizeIndex =
                    cursor.getInt(cursor.column(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val downloadedIndex =
                    cursor.getInt(cursor.column(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val status = cursor.getInt(cursor.column(DownloadManager.COLUMN_STATUS))
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    finishedDownload.set(false)
                } else if (status == DownloadManager.STATUS_FAILED) {
                    // Thrown so that the catch below takes the failure path.
                    throw IllegalStateException("Download failed")
                }
                cursor.close()
                if (downloadedIndex != 0) {
                    // For example, 512 of 2048 bytes gives 25. A full byte count before the status
                    // turns successful gives 100, which is clamped to 99, so 100 from this path
                    // only follows success. A total of 0 leaves progress at 0.
                    progress = (sizeIndex * 100.0f / downloadedIndex).toInt()
                    if (status != DownloadManager.STATUS_SUCCESSFUL) progress = progress.coerceAtMost(99)
                }
            } catch (e: java.lang.Exception) {
                cursor.close()
                // Deletes whatever was written at the destination for this chapter.
                File(DownloadEpubService.downloadedPath(requireContext(), chapter).path!!).delete()
                finishedDownload.set(false)
                // A failed download, or any failure reading the row, is reported as 100, so the
                // subscriber still removes this chapter from the queue and starts the next one.
                progress = 100
            }
            return@fromCallable progress
        }
            .subscribeOn(Schedulers.newThread())
            .delay(0, TimeUnit.SECONDS)
            .repeatUntil { !finishedDownload.get() }

        observable.subscribe { v ->
            progressListener?.invoke(chapter, v, refid)
            // The head of epubDownloadList is taken to be the chapter just reported. On 100 it is
            // removed and the new head, if any, starts through a recursive call that builds its
            // own client and poll loop.
            if (DownloadingList.epubDownloadList.isNotEmpty()) {
                if (v != null) {
                    if (v == 100) {
                        DownloadingList.epubDownloadList.removeAt(0)
                        DownloadingList.epubDownloadList.getOrNull(0)?.let {
                            downloadAwsEpub(it, progressListener)
                        }
                    }
                }
            }
        }
        finishedDownload.set(true)
    }
}

/**
 * Same flow as downloadAwsEpub, but it uses audioDownloadList as its queue, reports failure as -1
 * instead of 100, and encrypts the file after a successful download.
 */
fun Fragment.downloadAwsAudio(chapter: Chapter, progressListener: ((Chapter, Int, Long) -> Unit)? = null) {
//    AmazonS3Client-aws
    val strAccessKey: String = resources.getString(R.string.aws_access_key)
    val strSecretKey: String = resources.getString(R.string.aws_secret_key)
    val myCredentials: AWSCredentials = BasicAWSCredentials(strAccessKey, strSecretKey)
    val s3Client = AmazonS3Client(myCredentials, Region.getRegion(Regions.US_WEST_1))
    // Captured before the coroutine, so the failure and encryption paths use the application
    // context rather than the fragment.
    val appContext = requireContext().applicationContext

    CoroutineScope(Dispatchers.IO).launch {
        var refid: Long = -1
        val fileToBeDownloaded = URI(chapter.getUriByQuality())
        val s3Uri = async(start = CoroutineStart.LAZY) {
            AmazonS3URI(fileToBeDownloaded)
        }

        // Presigned URL Creating-aws
        val bucket = s3Uri.await().bucket
        val objectKey = s3Uri.await().key

        val generatePresignedUrlRequest = GeneratePresignedUrlRequest(bucket, objectKey).withMethod(HttpMethod.GET)
        val downloadManager =
            requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val preSignedUrl = s3Client.generatePresignedUrl(generatePresignedUrlRequest)
        val downloadUri = Uri.parse(preSignedUrl.toString())
        val request = DownloadManager.Request(downloadUri)
        request.setTitle(chapter.title)
        request.setDescription("Downloading")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setDestinationUri(DownloadEpubService.downloadedPath(requireContext(), chapter))
        var finishedDownload = AtomicBoolean(true)
        refid = downloadManager.enqueue(request)
        val observable = Observable.fromCallable {
            var progress = 0
            val cursor: Cursor = downloadManager.query(
                DownloadManager.Query().setFilterById(refid)
            )
            cursor.moveToFirst()
            try {
                val sizeIndex =
                    cursor.getInt(cursor.column(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val downloadedIndex =
                    cursor.getInt(cursor.column(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val status = cursor.getInt(cursor.column(DownloadManager.COLUMN_STATUS))
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    finishedDownload.set(false)
                } else if (status == DownloadManager.STATUS_FAILED) {
                    throw IllegalStateException("Download failed")
                }
                cursor.close()
                if (downloadedIndex != 0) {
                    progress = (sizeIndex * 100.0f / downloadedIndex).toInt()
                    if (status != DownloadManager.STATUS_SUCCESSFUL) progress = progress.coerceAtMost(99)
                }
            } catch (e: java.lang.Exception) {
                cursor.close()
                File(DownloadEpubService.downloadedPath(appContext, chapter).path!!).delete()
                finishedDownload.set(false)
                // -1 lets the subscriber tell a failure apart from completion: both advance the
                // queue, but only 100 triggers encryption.
                progress = -1
            }
            return@fromCallable progress
        }
            .subscribeOn(Schedulers.newThread())
            .delay(0, TimeUnit.SECONDS)
            .repeatUntil { !finishedDownload.get() }

        observable.subscribe { v ->
            progressListener?.invoke(chapter, v, refid)
            if (DownloadingList.audioDownloadList.isNotEmpty()) {
                if (v != null) {
                    if (v == 100) {
                        // encrypt the downloaded audio file
                        val folder = appContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
                        val fileName = chapter.fileName(64) ?: ""
                        val file = File(folder, fileName)
                        // Encryption runs only if a file with that name exists in the app's
                        // external music folder; the queue advances either way.
                        if (file.exists()) {
                            val applicationContext = appContext
                            val aesEncryption = AesEncryption(applicationContext)
                            aesEncryption.encryptFile(applicationContext, file, chapter)
                        }
                        DownloadingList.audioDownloadList.removeAt(0)
                        DownloadingList.audioDownloadList.getOrNull(0)?.let {
                            downloadAwsAudio(it, progressListener)
                        }
                    } else if(v == -1) {
                        DownloadingList.audioDownloadList.removeAt(0)
                        DownloadingList.audioDownloadList.getOrNull(0)?.let {
                            downloadAwsAudio(it, progressListener)
                        }
                    }
                }
            }
        }
        finishedDownload.set(true)
    }
}


/**
 * getColumnIndex returns -1 when the cursor has no column with that name.
 */
fun Cursor.column(which: String) = getColumnIndex(which)

fun Cursor.intValues(which: String) = getInt(column(which))
/**
 * JvmName gives this top-level overload a distinct JVM name, because the extension above compiles
 * to a static method with the same parameter types.
 */
@JvmName("intValuesOf")
fun intValues(cursor: Cursor, which: String) = cursor.intValues(which)
fun Cursor.floatValue(which: String) = getFloat(column(which))
fun Cursor.stringValue(which: String): String = getString(column(which))
fun Cursor.doubleValue(which: String) = getDouble(column(which))

/**
 * Decrypts through the NCG agent by reading the whole file into memory in 1 KB chunks. The
 * listener gets the bytes only when the count read equals the size found by seeking to the end.
 * Returns false on a short read or any exception, and true otherwise, including when no listener
 * is given.
 */
fun Fragment.unpackNcg2File(
    ncgFilePath: String?, unPackListener: ((ByteArray) -> Unit)? = null
): Boolean {
    val mNcgAgent: Ncg2Agent = Ncg2SdkWrapper.getInstance().getNcgAgent()
    val buffer = ByteArray(1024)
    var readToRecordFilePoint: Long = 0

    val ncgFile: Ncg2Agent.NcgFile = mNcgAgent.createNcgFile()
    var outputStream: ByteArrayOutputStream? = null
    try {
        Log.d(DemoLibrary.TAG, "Content FileSize 1: ")
        ncgFile.open(ncgFilePath)
        Log.d(DemoLibrary.TAG, "Content FileSize 2: ")
        // Seeking to the end and reading the pointer gives the content size; the pointer then
        // returns to the start for reading.
        ncgFile.seek(0, Ncg2Agent.NcgFile.SeekMethod.End)
        Log.d(DemoLibrary.TAG, "Content FileSize 3: ")
        val size: Long = ncgFile.currentFilePointer
        ncgFile.seek(0, Ncg2Agent.NcgFile.SeekMethod.Begin)
        Log.d(DemoLibrary.TAG, "Content FileSize : $size")
        outputStream = ByteArrayOutputStream()
        while (true) {
            val fileDataReadLength: Long = ncgFile.read(buffer, 1024)
            // A read of 0 or less ends the loop.
            if (fileDataReadLength > 0) {
                outputStream.write(buffer, 0, fileDataReadLength.toInt())
            } else {
                break
            }

            readToRecordFilePoint += fileDataReadLength
        }

        // For example, a 2500-byte file reads as 1024, 1024, 452 and then 0; the total of 2500
        // matches size, so the bytes are delivered.
        if (readToRecordFilePoint == size) {
            val byteArray = outputStream.toByteArray()
            unPackListener?.invoke(byteArray)
        } else {
            return false
        }
    } catch (e: Ncg2Exception) {
        e.printStackTrace()
        Log.d("TAG", "unpackNcg2File: ncgError: $e")
        return false
    } catch (e: java.lang.Exception) {
        Log.d("TAG", "Exception: ncgError: $e")
        return false
    } finally {
        try {
            // Runs on every path; the stream is still null if open or a seek threw before it was
            // created.
            ncgFile.close()
            outputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return true
}
