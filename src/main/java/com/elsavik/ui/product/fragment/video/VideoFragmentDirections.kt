/*
 * Builds the navigation requests that leave the video book screen: one opens the audio outline
 * bottom sheet and one opens the all-reviews screen. Each request is a private data class
 * implementing NavDirections. It pairs a fixed action id with an argument Bundle that is built
 * from its fields whenever the Bundle is read. The outer constructor and both classes are private,
 * so callers can get them only through the companion factory functions.
 */
package com.elsavik.ui.product.fragment.video

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elsavik.R
import com.elsavik.ui.product.callback.SelectBookmarkCallback
import com.elsavik.ui.product.callback.SelectChapterCallback
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only holds the companion
 * factories.
 */
class VideoFragmentDirections private constructor() {
    /**
     * As a data class, two requests with equal fields compare equal, and its defaults match the
     * factory's defaults.
     */
    private data class ActionVideoBookFragmentToAudioOutlineBottomSheetFragment(
        val audioBookId: String,
        val selectChapterCallback: SelectChapterCallback? = null,
        val selectBookmarkCallback: SelectBookmarkCallback? = null,
        val lastItem: Int = 0,
        val chapterId: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_videoBookFragment_to_audioOutlineBottomSheetFragment

        /**
         * A new Bundle is built on every read of this property, so each caller gets its own
         * Bundle.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("audioBookId", this@ActionVideoBookFragmentToAudioOutlineBottomSheetFragment.audioBookId)
                // The callback's declared type is checked at run time. If it implements
                // Parcelable, it is stored as a parcelable; otherwise, if it implements
                // Serializable, it is stored as serializable. If it implements neither, no
                // selectChapterCallback key is written. In the first two cases a null callback is
                // still stored under the key.
                if (Parcelable::class.java.isAssignableFrom(SelectChapterCallback::class.java)) {
                        putParcelable("selectChapterCallback",
                        this@ActionVideoBookFragmentToAudioOutlineBottomSheetFragment.selectChapterCallback as
                                Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SelectChapterCallback::class.java)) {
                        putSerializable("selectChapterCallback",
                        this@ActionVideoBookFragmentToAudioOutlineBottomSheetFragment.selectChapterCallback as
                                java.io.Serializable?)
                }
                // The bookmark callback gets the same type test, and likewise no key is written if
                // it fits neither interface.
                if (Parcelable::class.java.isAssignableFrom(SelectBookmarkCallback::class.java)) {
                        putParcelable("selectBookmarkCallback",
                        this@ActionVideoBookFragmentToAudioOutlineBottomSheetFragment.selectBookmarkCallback as
                                Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SelectBookmarkCallback::class.java)) {
                        putSerializable("selectBookmarkCallback",
                        this@ActionVideoBookFragmentToAudioOutlineBottomSheetFragment.selectBookmarkCallback as
                                java.io.Serializable?)
                }
                // lastItem and chapterId are written even when left at their defaults, so these
                // keys are never missing from the bundle.
                putInt("lastItem", this@ActionVideoBookFragmentToAudioOutlineBottomSheetFragment.lastItem)
                putString("chapterId", this@ActionVideoBookFragmentToAudioOutlineBottomSheetFragment.chapterId)
            }
    }

    private data class ActionVideoBookFragmentToAllReviewsFragment(
        val productId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_videoBookFragment_to_allReviewsFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("productId", this@ActionVideoBookFragmentToAllReviewsFragment.productId)
            }
    }

    /**
     * These factories take the same parameters and defaults as the request classes and return only
     * NavDirections.
     */
    companion object {
        /**
         * Create a [NavDirections] object to navigate to the audio outline bottom sheet
         *
         * @param audioBookId the audiobook to play
         * @param selectChapterCallback the select chapter callback
         * @param selectBookmarkCallback the select bookmark callback
         * @param lastItem the last item
         * @param chapterId the chapter ID
         * @return a [NavDirections] object
         */
        fun actionVideoBookFragmentToAudioOutlineBottomSheetFragment(
            audioBookId: String,
            selectChapterCallback: SelectChapterCallback? = null,
            selectBookmarkCallback: SelectBookmarkCallback? = null,
            lastItem: Int = 0,
            chapterId: String = "",
        ): NavDirections = ActionVideoBookFragmentToAudioOutlineBottomSheetFragment(audioBookId,
            selectChapterCallback, selectBookmarkCallback, lastItem, chapterId)

        /**
         * Create a [NavDirections] object to navigate to the all reviews fragment
         *
         * @param productId the product associated with the reviews
         * @return  a [NavDirections] object
         */
        fun actionVideoBookFragmentToAllReviewsFragment(productId: String): NavDirections =
            ActionVideoBookFragmentToAllReviewsFragment(productId)
    }
}
