package com.elsavik

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.CursorWrapper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File
import java.net.URL

/**
 * The host's download manager: Robolectric's, whose cursor answers getInt for the size columns as Android's does
 * (Robolectric's gives 0 there and the sizes only through getLong).
 */
@Implements(DownloadManager::class)
class HostDownloadManager : ShadowDownloadManager() {
    @Implementation
    override fun query(query: DownloadManager.Query): Cursor = object : CursorWrapper(super.query(query)) {
        override fun getInt(i: Int) =
            if (i == getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES) || i == getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                getLong(i).toInt() else super.getInt(i)
    }
}

/**
 * Does what Android's download manager does for the request the app enqueued under [id]: fetches its url into its
 * destination, marks it successful and announces it. Returns the file.
 */
fun completeDownloadRequest(id: Long): File {
    val dm = RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val request = shadowOf(shadowOf(dm).getRequest(id))
    val bytes = URL(request.uri.toString()).readBytes()
    val file = File(request.destination.path!!)
    file.writeBytes(bytes)
    request.totalSize = bytes.size.toLong(); request.bytesSoFar = bytes.size.toLong()
    request.status = DownloadManager.STATUS_SUCCESSFUL
    RuntimeEnvironment.getApplication().sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
    return file
}
