/*
 * Builds the navigation actions that leave the first-setting screen for the home, audio book, book
 * landing and audio landing destinations. The constructor is private and the data classes are
 * private, so callers obtain each action only as a NavDirections value from the companion
 * factories. Each action pairs a fixed action id with a Bundle that is built anew on every read of
 * arguments. Omitted arguments still appear in that Bundle as null, false or 0.
 */
package com.elsavik.ui.setting.fargment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elsavik.R
import com.elsavik.model.Chapter
import java.io.Serializable

class FirstSettingFragmentDirections private constructor() {

    private data class ActionFirstSettingFragmentToHomeFragment(
        val link: String? = null
    ) : NavDirections {
        override val actionId = R.id.action_firstSettingFragment_to_homeFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The link is put even when it is null, so the "link" key is always present in the
                // Bundle.
                result.putString("link", this.link)
                return result
            }
    }

    /**
     * The id is the only argument without a default in any of these actions.
     */
    private data class ActionFirstSettingFragmentToAudioBookFragment(
        val id: String,
        val chapter: Chapter? = null,
        val isSample: Boolean = false,
        val lastItem: Int = 0
    ) : NavDirections {
        override val actionId = R.id.action_firstSettingFragment_to_audioBookFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("id", this.id)
                // The check runs on the Chapter class at runtime: Parcelable is tried first, then
                // Serializable. If Chapter implements neither, no "chapter" key is written. A null
                // chapter is stored as a null entry under the chosen key.
                if (Parcelable::class.java.isAssignableFrom(Chapter::class.java)) {
                    result.putParcelable("chapter", this.chapter as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Chapter::class.java)) {
                    result.putSerializable("chapter", this.chapter as Serializable?)
                }
                result.putBoolean("isSample", this.isSample)
                result.putInt("lastItem", this.lastItem)
                return result
            }
    }

    /**
     * This action carries the same three fields under the same keys as the audio landing action;
     * only the action id differs.
     */
    private data class ActionFirstSettingFragmentToBookLandFragment2(
        val bookId: String? = null,
        val link: String? = null,
        val isSimilar: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_firstSettingFragment_to_bookLandFragment2

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("bookId", this.bookId)
                result.putString("link", this.link)
                result.putBoolean("isSimilar", this.isSimilar)
                return result
            }
    }

    private data class ActionFirstSettingFragmentToAudioLandFragment(
        val bookId: String? = null,
        val link: String? = null,
        val isSimilar: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_firstSettingFragment_to_audioLandFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("bookId", this.bookId)
                result.putString("link", this.link)
                result.putBoolean("isSimilar", this.isSimilar)
                return result
            }
    }

    /**
     * The factory defaults match the data class defaults, so a call passes only what it needs. For
     * example, actionFirstSettingFragmentToAudioBookFragment("42") yields id "42", chapter null,
     * isSample false and lastItem 0.
     */
    companion object {
        fun actionFirstSettingFragmentToHomeFragment(link: String? = null): NavDirections =
            ActionFirstSettingFragmentToHomeFragment(link)

        fun actionFirstSettingFragmentToAudioBookFragment(
            id: String,
            chapter: Chapter? = null,
            isSample: Boolean = false,
            lastItem: Int = 0
        ): NavDirections = ActionFirstSettingFragmentToAudioBookFragment(id, chapter, isSample,
            lastItem)

        fun actionFirstSettingFragmentToBookLandFragment2(
            bookId: String? = null,
            link: String? = null,
            isSimilar: Boolean = false
        ): NavDirections = ActionFirstSettingFragmentToBookLandFragment2(bookId, link, isSimilar)

        fun actionFirstSettingFragmentToAudioLandFragment(
            bookId: String? = null,
            link: String? = null,
            isSimilar: Boolean = false
        ): NavDirections = ActionFirstSettingFragmentToAudioLandFragment(bookId, link, isSimilar)
    }
}
