/*
 * Plain string constants for home list feature values, compared case-sensitively.
 */
package com.elsavik.network.home

class HomeListFeatureType {
    companion object{
        const val NONE = "None"
        const val BANNER_GROUP1 = "BannerGroup1"
        /**
         * CATEGORY and NONE carry the same text as in EntityType and HomeListWidgetType, so a bare
         * string does not show which set it belongs to.
         */
        const val CATEGORY = "Category"
        const val MOST_RECENT = "MostRecent"
        const val BANNER_GROUP2 = "BannerGroup2"
        const val MOST_VIEWED = "MostViewed"
        const val MOST_SHARED = "MostShared"
        const val MOST_WISHLIST = "MostWishlist"
        const val MOST_ACCESSED = "MostAccessed"
        const val BANNER_GROUP13 = "BannerGroup3"
        const val AWARD_WINNERS = "AwardWinners"
        const val MOST_REVIEWED = "MostReviewed"
        const val AVANT_GARDE_AUTHORS = "AvantGardeAuthors"
        const val LIBRARY = "Library"
    }
}
