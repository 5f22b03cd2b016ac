/*
 * Encrypts a chapter file in place and decrypts such a file back into memory, both through Jetpack
 * Security EncryptedFile with the AES256_GCM_HKDF_4KB scheme and the MasterKeys AES256-GCM key.
 * encryptFile moves the plain file to a .tmp sibling and streams it into a new encrypted file at
 * the original path. It also records the chapter in DownloadService's shared progress fields.
 * decryptFile reads such a file whole, using the same scheme and key alias.
 */
package com.elsavik.utils.player

import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKeys
import com.elsavik.model.Chapter
import com.elsavik.utils.DownloadService
import com.elsavik.utils.getUrlByQualityRate
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

class AesEncryption(
    val context : Context,
    var inputStream: BufferedInputStream? = null) {
    /**
     * Key alias used by decryptFile. encryptFile fetches the same spec again into mainKey, so the
     * files it writes open here.
     */
    var masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    fun encryptFile(context: Context, target: File, chapter: Chapter) {
        // EncryptedFile will not write over an existing file, so target is moved aside first and
        // the original bytes are read from there while target is rewritten in encrypted form.
        val backup = File(target.path + ".tmp")
        target.renameTo(backup)
        val fin: FileInputStream? = FileInputStream(backup)
        try {
        // Resets the shared download progress to 0 and marks this chapter's id as the one in
        // progress.
        DownloadService.percent = 0
        chapter.urls?.let {
            getUrlByQualityRate(it , 64)?.sizeInByte
        }
        val mainKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        DownloadService.downloadingId = chapter.id ?: ""
        val encryptedFile =
            EncryptedFile.Builder(
                target,
                context,
                mainKey,
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            )
                .build()

        val fos = encryptedFile.openFileOutput()
        var read = 0
        // Copies one byte per read call until the backup stream reports end of input.
        while (read != -1) {
            read = fin!!.read()
            // -1 only marks the end of the input and is not part of the data
            if (read != -1) {
                fos.write(read)
            }
        }
        fos.flush()
        fos.close()
        // The plain copy is removed only after the encrypted output is flushed and closed.
        backup.delete()
        } catch (e: Throwable) {
            // On any failure the partial encrypted file is removed and the plain backup is moved
            // back to target before rethrowing, so target keeps its unencrypted content.
            target.delete()
            backup.renameTo(target)
            throw e
        } finally {
            fin?.close()
        }
    }

    fun decryptFile(target: File?): ByteArray {
        val encryptedFile =
            EncryptedFile.Builder(
                target!!,
                context,
                masterKeyAlias,
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build()
        val inputStream = encryptedFile.openFileInput()
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Reads one byte at a time until -1, so the whole decrypted file is held in memory in the
        // returned array.
        var nextByte: Int = inputStream.read()
        while (nextByte != -1) {
            byteArrayOutputStream.write(nextByte)
            nextByte = inputStream.read()
        }
        inputStream.close()
        return byteArrayOutputStream.toByteArray()
    }


}
