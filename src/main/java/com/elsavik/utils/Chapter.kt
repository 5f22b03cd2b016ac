/*
 * Adds extension helpers for Chapter: type checks compare its type string exactly, url helpers
 * choose a Urls entry by quality rate with a first-entry fallback, and list helpers total
 * durations and sizes.
 */
package com.elsavik.utils

import com.elsavik.model.Chapter
import com.elsavik.model.Urls

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun Chapter.typeIs(type: String): Boolean {
    return this.type == type
}

fun Chapter.isVideoSample(): Boolean {
    return typeIs("Video Sample")
}

fun Chapter.isVideo(): Boolean {
    return typeIs("Video")
}

fun Chapter.isAudioSample(): Boolean {
    return typeIs("Audio Sample")
}

fun Chapter.isAudio(): Boolean {
    return typeIs("Audio")
}

fun Chapter.isEbookSample(): Boolean {
    return typeIs("Epub Sample")
}

fun Chapter.isEbook(): Boolean {
    return typeIs("Epub")
}

fun Chapter.isMultiMediaSample(): Boolean {
    return isAudioSample() || isVideoSample()
}

fun Chapter.isMultiMedia(): Boolean {
    return isAudio() || isVideo()
}

/**
 * The url of the given quality rate (kbps), or the first one when the chapter has no such rate.
 */
fun ArrayList<Urls>.getUrlByQualityRate(qualityRate: Int): Urls? =
    firstOrNull { it.qualityRate == qualityRate.toString() } ?: firstOrNull()

/**
 * Keeps the text after the last slash and removes every ".ncg", so ".../c.ncg" gives "c"; returns
 * null if urls is null or empty.
 */
fun Chapter.fileName(qualityRate: Int): String? {
    return urls?.getUrlByQualityRate(qualityRate)?.url?.split("/")?.last()?.replace(".ncg","")
}

fun Chapter.getUriByQuality(qualityRate: Int = 64): String? {
    return urls?.getUrlByQualityRate(qualityRate)?.url?.replace(".ncg","")
}

/**
 * Sums durations as milliseconds, counting a null duration as 0, then truncates to whole seconds;
 * join makes the caller wait for the IO loop.
 */
suspend fun ArrayList<Chapter>.calculateAllChaptersTime(): String {
    var milliSeconds = 0.0
    val job = CoroutineScope(Dispatchers.IO).launch {
        forEach {
            milliSeconds += (it.duration ?: 0.0)
        }
    }
    job.join()
    return GoalCalculator.convertSecondTo3PartHour((milliSeconds / 1000).toInt())
}

/**
 * Only urls whose qualityRate string equals the argument count, and chapters without one are
 * skipped, so sizes 100 and 250 plus one miss give 350.
 */
suspend fun ArrayList<Chapter>.calculateAllChaptersSize(qualityRate: String): Long {
    var sizeInByte: Long = 0
    val job = CoroutineScope(Dispatchers.IO).launch {
        forEach {
            sizeInByte +=
                it.urls?.find { url -> url.qualityRate == qualityRate }?.sizeInByte ?: return@forEach
        }
    }
    job.join()
    return sizeInByte
}
