/*
 * Enumerates three download states that callers compare against.
 */
package com.elsavik.utils

enum class DownloadStatus {
    DOWNLOADING,
    DOWNLOADED_ALL,
    DOWNLOADED_NOT_COMPLETE_ALL
}
