package com.elsavik.utils.player

import java.io.EOFException
import java.io.FileInputStream

/**
 * Skips exactly bytesToSkip bytes or throws EOFException. A zero or negative count returns 0
 * without reading.
 */
fun FileInputStream.forceSkip(bytesToSkip: Long): Long {
    var skipped = 0L

    while (skipped < bytesToSkip) {
        // Try to skip at most the remaining number of bytes
        val result = skip(bytesToSkip - skipped)
        if (result == 0L) {
            // no data was skipped: we might be at the end of file
            if (read() == -1) {
                // Most probably we are at the end of file
                throw EOFException()
            }
            skipped++
        } else {
            skipped += result
        }
    }
    return skipped
}
