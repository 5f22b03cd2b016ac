/*
 * Holds social network profile links that Gson maps from capitalized JSON keys; each link defaults
 * to null, so an absent key leaves it null.
 */
package com.elsavik.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SocialNetworkModel(
    @SerializedName("FacebookLink")
    @Expose
    var facebookLink: String? = null,

    @SerializedName("InstagramLink")
    @Expose
    var instagramLink: String? = null,

    @SerializedName("LinkedInLink")
    @Expose
    var linkedInLink: String? = null,

    @SerializedName("TwitterLink")
    @Expose
    var twitterLink: String? = null,

    @SerializedName("YoutubeLink")
    @Expose
    var youtubeLink: String? = null,
)
