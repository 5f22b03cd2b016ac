/*
 * Decides how ExoPlayer retries failed loads: connection, TLS and HTTP 500 failures are retried
 * after a fixed delay, any other failure is not retried, and the optional callback learns which
 * branch was taken on each call.
 */
package com.elsavik.service.player

import android.util.Log

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource

import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException

import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

class ExoPlayerCustomPolicy(
    val callback: ((e: Boolean) -> Unit)? = null
) : DefaultLoadErrorHandlingPolicy() {

    override fun getRetryDelayMsFor(
        dataType: Int,
        loadDurationMs: Long,
        exception: IOException,
        errorCount: Int
    ): Long {
        Log.d("TAG", "getRetryDelayMsFor: handler: ${exception?.cause}")
        // Connection-type failures and HTTP 500 are retried after 5 seconds; anything else is not retried
        return if (exception?.cause is ConnectException
            || exception?.cause is UnknownHostException
            || exception?.cause is SSLHandshakeException
            || exception?.cause is SSLException
            || (exception is HttpDataSource.HttpDataSourceException && exception.cause is IOException)
            || exception is HttpDataSource.InvalidResponseCodeException && exception.responseCode == 500
        ) {
            // true signals that a retry is being scheduled for this failure.
            callback?.invoke(true)
            5000
        } else {
            callback?.invoke(false)
            // C.TIME_UNSET tells ExoPlayer not to retry, so the load error is passed on instead.
            C.TIME_UNSET
        }
    }

    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        // Together with the 5000 ms delay, retryable failures keep being retried every 5 seconds
        // with no practical limit.
        return Int.MAX_VALUE
    }
}
