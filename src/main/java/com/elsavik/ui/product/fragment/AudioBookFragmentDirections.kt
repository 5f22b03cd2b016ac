/*
 * Builds the navigation actions that leave the audiobook screen: one to a reviews list and one to
 * an outline bottom sheet. Because the constructor and both action classes are private, callers
 * obtain actions only as NavDirections through the two companion factories. Each action pairs a
 * fixed destination resource id with a Bundle that is rebuilt from the action's fields on every
 * read of arguments. The outline action stores its two callbacks as Parcelable or Serializable,
 * chosen by a runtime check on each callback's type.
 */
package com.elsavik.ui.product.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elsavik.R
import com.elsavik.ui.product.callback.SelectBookmarkCallback
import com.elsavik.ui.product.callback.SelectChapterCallback
import java.io.Serializable

class AudioBookFragmentDirections private constructor() {
    /**
     * As a data class, two actions with the same productId compare equal.
     */
    private data class ActionAudioBookFragmentToAllReviewsFragment(
        val productId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_audioBookFragment_to_allReviewsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("productId", this.productId)
                return result
            }
    }

    /**
     * With only audioBookId given, lastItem is 0 and chapterId is an empty string, and both are
     * still written, so the receiver always finds those keys.
     */
    private data class ActionAudioBookFragmentToAudioOutlineBottomSheetFragment(
        val audioBookId: String,
        val selectChapterCallback: SelectChapterCallback? = null,
        val selectBookmarkCallback: SelectBookmarkCallback? = null,
        val lastItem: Int = 0,
        val chapterId: String = ""
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_audioBookFragment_to_audioOutlineBottomSheetFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("audioBookId", this.audioBookId)
                // Parcelable takes precedence when a callback type implements both interfaces, and
                // a type implementing neither leaves its key out of the bundle. A null callback
                // that passes the check is still written under its key with a null value.
                if (Parcelable::class.java.isAssignableFrom(SelectChapterCallback::class.java)) {
                    result.putParcelable("selectChapterCallback",
                        this.selectChapterCallback as? Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SelectChapterCallback::class.java)) {
                    result.putSerializable("selectChapterCallback",
                        this.selectChapterCallback as? Serializable)
                }
                // The bookmark callback's check is independent of the chapter callback's, so the
                // two callbacks may end up stored in different forms.
                if (Parcelable::class.java.isAssignableFrom(SelectBookmarkCallback::class.java)) {
                    result.putParcelable("selectBookmarkCallback",
                        this.selectBookmarkCallback as? Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SelectBookmarkCallback::class.java)) {
                    result.putSerializable("selectBookmarkCallback",
                        this.selectBookmarkCallback as? Serializable)
                }
                result.putInt("lastItem", this.lastItem)
                result.putString("chapterId", this.chapterId)
                return result
            }
    }

    companion object {
        fun actionAudioBookFragmentToAllReviewsFragment(productId: String): NavDirections =
            ActionAudioBookFragmentToAllReviewsFragment(productId)

        /**
         * For example, calling this with only "a1" gives a bundle holding audioBookId "a1",
         * lastItem 0 and chapterId "".
         */
        fun actionAudioBookFragmentToAudioOutlineBottomSheetFragment(
            audioBookId: String,
            selectChapterCallback: SelectChapterCallback? = null,
            selectBookmarkCallback: SelectBookmarkCallback? = null,
            lastItem: Int = 0,
            chapterId: String = ""
        ): NavDirections = ActionAudioBookFragmentToAudioOutlineBottomSheetFragment(
            audioBookId,
            selectChapterCallback,
            selectBookmarkCallback,
            lastItem,
            chapterId
        )
    }
}
