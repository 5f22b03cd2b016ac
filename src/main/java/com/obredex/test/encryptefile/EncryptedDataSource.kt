/*
 * Feeds ExoPlayer the decrypted bytes of a file stored with EncryptedFile in the app's Music
 * directory. open builds the encrypted file from a master key, opens its decrypting stream, skips
 * to the requested position and records the requested length. read then serves chunks capped by
 * that length, and close releases the stream. Transfer listeners hear of the start, each chunk
 * read and the end.
 */
package com.obredex.test.encryptefile

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKeys
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.elsavik.utils.player.forceSkip
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.min

class EncryptedDataSource(
    private val context: Context,
    var fileName: String
) : DataSource {

    private var uri: Uri? = null
    private var dataSpec: DataSpec? = null
    private val transferListeners: MutableList<TransferListener> = ArrayList()
    private var inputStream: FileInputStream? = null
    private var isOpen: Boolean = false
    /**
     * C.LENGTH_UNSET means the length is unknown, so reads are not capped and reaching the
     * stream's end is a normal finish.
     */
    private var mBytesRemaining: Long = C.LENGTH_UNSET.toLong()

    override fun addTransferListener(transferListener: TransferListener) {
        transferListeners.add(transferListener)
    }

    @Throws(EncryptedFileDataSourceException::class)
    override fun read(target: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        // Once a known length has been fully served, the read ends here without touching the
        // stream.
        if (mBytesRemaining == 0L) return C.RESULT_END_OF_INPUT

        var bytesRead: Int
        val bytesToRead = getBytesToRead(length)
        bytesRead = try {
            // With no stream open, this returns 0 rather than end of input.
            inputStream?.read(target, offset, bytesToRead) ?: 0
        } catch (e: IOException) {
            throw EncryptedFileDataSourceException(e)
        }
        if (bytesRead == -1) {
            // When a length was set, running out of data before the count reaches zero means the
            // file is shorter than requested, so this is an error.
            if (mBytesRemaining != C.LENGTH_UNSET.toLong())
                throw EncryptedFileDataSourceException(EOFException())
            return C.RESULT_END_OF_INPUT
        }
        if (mBytesRemaining != C.LENGTH_UNSET.toLong()) {
            mBytesRemaining -= bytesRead.toLong()
        }

        transferListeners.forEach {
            it?.onBytesTransferred(this, dataSpec!!, false, bytesRead)
        }
        return bytesRead
    }

    private fun getBytesToRead(bytesToRead: Int): Int {
        // For example, with 100 bytes remaining and 4096 requested, 100 is read; the result fits
        // in an Int because it never exceeds the request.
        return if (mBytesRemaining == C.LENGTH_UNSET.toLong())
            bytesToRead
        else
            min(mBytesRemaining, bytesToRead.toLong()).toInt()
    }

    override fun getUri(): Uri? {
        return uri
    }

    override fun open(dataSpec: DataSpec): Long {
        uri = dataSpec.uri
        this.dataSpec = dataSpec
        // A repeat open without close keeps the current stream and position and returns the old
        // remaining count, even for a different dataSpec.
        if (isOpen) {
            return mBytesRemaining
        } else {
            setupInputStream()
            skipToPosition(dataSpec)
            mBytesRemaining = dataSpec.length
            isOpen = true
            dataSpec.let { spec ->
                this.transferListeners.forEach {
                    it?.onTransferStart(this, spec, false)
                }
            }
            return mBytesRemaining
        }
    }

    override fun close() {
        uri = null
        try {
            if (inputStream != null) {
                inputStream?.close()
            }
        } catch (e: IOException) {
            throw EncryptedFileDataSourceException(e)
        } finally {
            // The stream is cleared even if closing it failed, and listeners get onTransferEnd
            // only after a successful open.
            inputStream = null
            if (isOpen) {
                isOpen = false
                transferListeners.forEach {
                    it?.onTransferEnd(this, dataSpec!!, false)
                }
            }
        }
    }

    class EncryptedFileDataSourceException(cause: IOException) :
        IOException(cause)

    private fun setupInputStream() {
        val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        /**
         * The file is found by fileName in the Music directory; the DataSpec's Uri plays no part
         * in locating it.
         */
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), fileName)

        Log.d("TAG", "adadcx: fgr4v: 12 $fileName -- ${uri?.path}")
        val encryptedFile: EncryptedFile = EncryptedFile.Builder(
            file,
            context,
            masterKey,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
        inputStream = encryptedFile.openFileInput()
    }

    private fun skipToPosition(dataSpec: DataSpec) {
        if (inputStream != null) {
            inputStream!!.forceSkip(dataSpec.position)
        }
    }

}
