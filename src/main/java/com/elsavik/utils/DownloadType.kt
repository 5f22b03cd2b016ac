/*
 * Enumerates three download kinds, one of which is NONE.
 */
package com.elsavik.utils

enum class DownloadType {
    NONE,
    PALLYCON,
    AWS
}
