/*
 * Holds two process-wide mutable chapter lists, one for epub downloads and one for audio
 * downloads.
 */
package com.elsavik.utils

import com.elsavik.model.Chapter

object DownloadingList {
    var epubDownloadList: ArrayList<Chapter> = arrayListOf()
    var audioDownloadList: ArrayList<Chapter> = arrayListOf()
}
