/*
 * Gson response wrapper for audio bookmarks, whose list defaults to null when "bookmarks" is
 * absent.
 */
package com.elsavik.network.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsavik.model.AudioBookmark

class AudioBookmarkResponseBody (
    @Expose @SerializedName("bookmarks") var bookmarks: ArrayList<AudioBookmark>? = null
)
