/*
 * Hands ExoPlayer a new EncryptedDataSource for the same context and fileName on every request.
 */
package com.obredex.test.encryptefile

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource

class EncryptedDataSourceFactory(
    val context: Context,
    val fileName: String) : DataSource.Factory {

    override fun createDataSource(): DataSource {
        return EncryptedDataSource(context,fileName)
    }
}
