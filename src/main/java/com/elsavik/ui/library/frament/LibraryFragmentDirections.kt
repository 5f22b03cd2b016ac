/*
 * Builds the navigation requests that leave the library screen. Each companion factory wraps its
 * arguments in a private NavDirections class, whose actionId picks a navigation-graph action and
 * whose arguments getter packs the fields into a new Bundle under fixed string keys. Callers only
 * see the NavDirections interface, so the key strings here must match the argument names each
 * destination reads. No state is shared: every read of arguments builds a fresh Bundle from the
 * immutable constructor fields.
 */
package com.elsavik.ui.library.frament

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elsavik.R
import com.elsavik.model.Chapter
import java.io.Serializable

/**
 * The private constructor means the class itself is never created; all use goes through the
 * companion functions.
 */
class LibraryFragmentDirections private constructor() {
    /**
     * Carries a single Intent, held in a property that is itself named Intent and stored under the
     * key "Intent".
     */
    private data class ActionLibraryFragmentToEpubFragment(
        val Intent: Intent
    ) : NavDirections {
        override val actionId: Int = R.id.action_libraryFragment_to_epubFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                // A new Bundle is built on every read, so changes a caller makes to a returned
                // Bundle never reach this object.
                val result = Bundle()
                // The check uses the runtime class of the value. Because Intent implements
                // Parcelable, the first branch is the one taken. The exception is reached only by
                // a class implementing neither interface.
                if (Parcelable::class.java.isAssignableFrom(this.Intent::class.java)) {
                    result.putParcelable("Intent", this.Intent as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(this.Intent::class.java)) {
                    result.putSerializable("Intent", this.Intent as Serializable)
                } else {
                    throw UnsupportedOperationException(this.Intent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Only id is required. A missing chapter defaults to null and isSample defaults to false,
     * matching the companion factory defaults.
     */
    private data class ActionLibraryFragmentToAudioBookFragment(
        val id: String,
        val chapter: Chapter? = null,
        val isSample: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_libraryFragment_to_audioBookFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("id", this.id)
                // The check is on the declared Chapter type, not the value, so a null chapter is
                // still written as an explicit null under "chapter". If Chapter implements neither
                // interface, the key is left out altogether.
                if (Parcelable::class.java.isAssignableFrom(Chapter::class.java)) {
                    result.putParcelable("chapter", this.chapter as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Chapter::class.java)) {
                    result.putSerializable("chapter", this.chapter as Serializable?)
                }
                // isSample is always written, even when it is the default false, so a reader
                // always finds the key.
                result.putBoolean("isSample", this.isSample)
                return result
            }
    }

    /**
     * Same layout as the audio-book action plus lastItem, which defaults to 0.
     */
    private data class ActionLibraryFragmentToVideoFragment(
        val id: String,
        val chapter: Chapter? = null,
        val isSample: Boolean = false,
        val lastItem: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_libraryFragment_to_videoFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("id", this.id)
                if (Parcelable::class.java.isAssignableFrom(Chapter::class.java)) {
                    result.putParcelable("chapter", this.chapter as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Chapter::class.java)) {
                    result.putSerializable("chapter", this.chapter as Serializable?)
                }
                result.putBoolean("isSample", this.isSample)
                // For example, actionLibraryFragmentToVideoFragment("42") yields id "42", chapter
                // null, isSample false and lastItem 0.
                result.putInt("lastItem", this.lastItem)
                return result
            }
    }

    private data class ActionLibraryFragmentToPdfFragment(
        val uri: Uri? = null,
        val productTitle: String? = null,
        val productId: String? = null
    ) : NavDirections {
        /**
         * All three arguments are nullable, so this action can be built with no arguments at all.
         */
        override val actionId: Int = R.id.action_libraryFragment_to_pdfFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Uri implements Parcelable, so the uri goes in through putParcelable; a null uri
                // is stored as a null value under "uri".
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("uri", this.uri as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("uri", this.uri as Serializable?)
                }
                // putString with a null title or id still creates the key, holding null.
                result.putString("productTitle", this.productTitle)
                result.putString("productId", this.productId)
                return result
            }
    }

    /**
     * This class and the next two take the same three fields and write the same keys; only the
     * actionId differs, and that decides which destination opens.
     */
    private data class ActionLibraryFragmentToProductLandNav(
        val bookId: String? = null,
        val link: String? = null,
        val isSimilar: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_libraryFragment_to_product_land_nav

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("bookId", this.bookId)
                result.putString("link", this.link)
                result.putBoolean("isSimilar", this.isSimilar)
                return result
            }
    }

    private data class ActionLibraryFragmentToAudioLandNav(
        val bookId: String? = null,
        val link: String? = null,
        val isSimilar: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_libraryFragment_to_audio_land_nav

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("bookId", this.bookId)
                result.putString("link", this.link)
                result.putBoolean("isSimilar", this.isSimilar)
                return result
            }
    }

    private data class ActionLibraryFragmentToVideoLandFragment(
        val bookId: String? = null,
        val link: String? = null,
        val isSimilar: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_libraryFragment_to_videoLandFragment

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
     * Each factory repeats its data class's defaults, so leaving out an argument here gives the
     * same Bundle contents as leaving it out in the constructor.
     */
    companion object {
        public fun actionLibraryFragmentToEpubFragment(Intent: Intent): NavDirections =
                ActionLibraryFragmentToEpubFragment(Intent)

        public fun actionLibraryFragmentToAudioBookFragment(
            id: String,
            chapter: Chapter? = null,
            isSample: Boolean = false
        ): NavDirections =
                ActionLibraryFragmentToAudioBookFragment(id, chapter, isSample)

        public fun actionLibraryFragmentToVideoFragment(
            id: String,
            chapter: Chapter? = null,
            isSample: Boolean = false,
            lastItem: Int = 0
        ): NavDirections =
                ActionLibraryFragmentToVideoFragment(id, chapter, isSample, lastItem)

        public fun actionLibraryFragmentToPdfFragment(
            uri: Uri? = null,
            productTitle: String? = null,
            productId: String? = null
        ): NavDirections =
                ActionLibraryFragmentToPdfFragment(uri, productTitle, productId)

        /**
         * Destinations with no arguments use ActionOnlyNavDirections, which holds only the action
         * id and an empty arguments Bundle.
         */
        public fun actionLibraryFragmentToLibraryFilterFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_libraryFragment_to_libraryFilterFragment)

        public fun actionLibraryFragmentToWishListFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_libraryFragment_to_wishListFragment)

        public fun actionLibraryFragmentToProductLandNav(
            bookId: String? = null,
            link: String? = null,
            isSimilar: Boolean = false
        ): NavDirections =
                ActionLibraryFragmentToProductLandNav(bookId, link, isSimilar)

        public fun actionLibraryFragmentToAudioLandNav(
            bookId: String? = null,
            link: String? = null,
            isSimilar: Boolean = false
        ): NavDirections =
                ActionLibraryFragmentToAudioLandNav(bookId, link, isSimilar)

        /**
         * As with the other land actions, bookId and link may both be null; isSimilar is always
         * written as a boolean.
         */
        public fun actionLibraryFragmentToVideoLandFragment(
            bookId: String? = null,
            link: String? = null,
            isSimilar: Boolean = false
        ): NavDirections =
                ActionLibraryFragmentToVideoLandFragment(bookId, link, isSimilar)
    }
}
