/*
 * Formats a byte count as text in 1024-based units, with two decimals for every unit above bytes.
 */
package com.elsavik.utils

class ByteUtils {

    companion object {
        private const val KILOBYTE = 1024f
        private const val MEGABYTE = KILOBYTE * 1024
        private const val GIGABYTE = MEGABYTE * 1024
        fun convertToString(sizeInByte: Long): String {
            val size = sizeInByte.toFloat()
            // The largest unit is tested first, so 1536 bytes misses GB and MB and prints 1.50 KB;
            // values under 1024, including negatives, print as whole bytes.
            return when {
                size >= GIGABYTE -> {
                    "%.2f GB".format(size / GIGABYTE)
                }
                size >= MEGABYTE -> {
                    "%.2f MB".format(size / MEGABYTE)
                }
                size >= KILOBYTE -> {
                    "%.2f KB".format(size / KILOBYTE)
                }
                else -> {
                    "%d B".format(sizeInByte)
                }
            }
        }
    }
}
